/* Stand-in for the game client's API: reads and changes the state in standin.World. */
package com.runemate.game.api.hybrid.location.navigation;

import standin.World;

public final class Traversal {
    public static int getRunEnergy() {
        return World.current.runEnergy;
    }

    public static boolean isRunEnabled() {
        return World.current.runOn;
    }

    public static boolean toggleRun() {
        World.current.runOn = !World.current.runOn;
        World.current.input(World.current.runOn ? "run on" : "run off");
        return true;
    }
}
