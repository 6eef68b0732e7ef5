/* Stand-in for the game client's API: reads and changes the state in standin.World. */
package com.runemate.game.api.hybrid.region;

import com.runemate.game.api.hybrid.entities.Npc;
import com.runemate.game.api.hybrid.queries.QueryBuilder;
import com.runemate.game.api.hybrid.queries.results.QueryResults;
import standin.World;

public final class Npcs {
    public static QueryBuilder<Npc, QueryResults<Npc>> newQuery() {
        return new QueryBuilder<>(World.current.npcs, QueryResults::new);
    }
}
