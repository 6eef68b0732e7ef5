/* Stand-in for the game client's API: reads and changes the state in standin.World. */
package com.runemate.game.api.hybrid.local;

import standin.Thing;

import java.util.List;

public class WorldOverview extends Thing {
    private final int id;
    private final boolean members;

    public WorldOverview(int id, boolean members) {
        super(String.valueOf(id), null, List.of());
        this.id = id;
        this.members = members;
    }

    public int getId() {
        return id;
    }

    public boolean isMembersOnly() {
        return members;
    }
}
