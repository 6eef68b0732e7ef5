/* Stand-in for the game client's API: reads and changes the state in standin.World. */
package com.runemate.game.api.hybrid.local;

import com.runemate.game.api.hybrid.queries.QueryBuilder;
import com.runemate.game.api.hybrid.queries.results.WorldQueryResults;
import standin.World;

public final class Worlds {
    public static int getCurrent() {
        return World.current.currentWorld;
    }

    public static WorldOverview getCurrentOverview() {
        return World.current.worlds.stream().filter(w -> w.getId() == getCurrent()).findFirst().orElse(null);
    }

    public static QueryBuilder<WorldOverview, WorldQueryResults> newQuery() {
        return new QueryBuilder<>(World.current.worlds, WorldQueryResults::new);
    }
}
