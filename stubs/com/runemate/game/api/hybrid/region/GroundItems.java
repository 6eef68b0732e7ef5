/* Stand-in for the game client's API: reads and changes the state in standin.World. */
package com.runemate.game.api.hybrid.region;

import com.runemate.game.api.hybrid.entities.GroundItem;
import com.runemate.game.api.hybrid.queries.QueryBuilder;
import com.runemate.game.api.hybrid.queries.results.QueryResults;
import standin.World;

public final class GroundItems {
    public static QueryBuilder<GroundItem, QueryResults<GroundItem>> newQuery() {
        return new QueryBuilder<>(World.current.ground, QueryResults::new);
    }
}
