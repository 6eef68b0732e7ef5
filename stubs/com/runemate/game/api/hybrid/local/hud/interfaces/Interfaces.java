/* Stand-in for the game client's API: reads and changes the state in standin.World. */
package com.runemate.game.api.hybrid.local.hud.interfaces;

import com.runemate.game.api.hybrid.queries.QueryBuilder;
import com.runemate.game.api.hybrid.queries.results.QueryResults;
import standin.World;

import java.util.List;

public final class Interfaces {
    public static QueryBuilder<InterfaceComponent, QueryResults<InterfaceComponent>> newQuery() {
        return new QueryBuilder<>(World.current.components, QueryResults::new);
    }

    /** The component at that place, when a text has been set for it. */
    public static InterfaceComponent getAt(int group, int child, int grandchild) {
        String text = World.current.texts.get(group + " " + child + " " + grandchild);
        return text == null ? null : new InterfaceComponent(null, List.of(), text, true);
    }
}
