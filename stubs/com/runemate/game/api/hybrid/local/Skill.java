/* Stand-in for the game client's API: reads and changes the state in standin.World. */
package com.runemate.game.api.hybrid.local;

import standin.World;

public enum Skill {
    WOODCUTTING;

    public int getBaseLevel() {
        return World.current.skills.getOrDefault(name(), 1);
    }
}
