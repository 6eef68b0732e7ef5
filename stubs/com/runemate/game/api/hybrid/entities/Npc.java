/* Stand-in for the game client's API: reads and changes the state in standin.World. */
package com.runemate.game.api.hybrid.entities;

import com.runemate.game.api.hybrid.location.Coordinate;
import standin.Thing;

import java.util.List;

public class Npc extends Thing {
    private final boolean fighting;

    public Npc(String name, Coordinate position, List<String> actions, boolean fighting) {
        super(name, position, actions);
        this.fighting = fighting;
    }

    /** Shown only while the NPC is in combat; the bots only test it against null. */
    public Object getHealthGauge() {
        return fighting ? "health gauge" : null;
    }
}
