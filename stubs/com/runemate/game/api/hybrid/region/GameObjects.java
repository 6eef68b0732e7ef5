/* Stand-in for the game client's API: reads and changes the state in standin.World. */
package com.runemate.game.api.hybrid.region;

import com.runemate.game.api.hybrid.entities.GameObject;
import com.runemate.game.api.hybrid.queries.QueryBuilder;
import com.runemate.game.api.hybrid.queries.results.QueryResults;
import standin.World;

public final class GameObjects {
    public static QueryBuilder<GameObject, QueryResults<GameObject>> newQuery() {
        return new QueryBuilder<>(World.current.objects, QueryResults::new);
    }
}
