/* Stand-in for the game client's API: reads and changes the state in standin.World. */
package com.runemate.game.api.hybrid.local.hud.interfaces;

import standin.World;

public final class WorldHop {
    public static boolean hopTo(int world) {
        World.current.input("hop " + world);
        World.current.currentWorld = world;
        return true;
    }
}
