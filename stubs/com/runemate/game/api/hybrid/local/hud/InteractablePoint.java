/* Stand-in for the game client's API: reads and changes the state in standin.World. */
package com.runemate.game.api.hybrid.local.hud;

import standin.World;

/** A point on the screen, named by what stands there. */
public final class InteractablePoint {
    private final String name;

    public InteractablePoint(String name) {
        this.name = name;
    }

    public boolean click() {
        World.current.input("click " + name);
        return true;
    }
}
