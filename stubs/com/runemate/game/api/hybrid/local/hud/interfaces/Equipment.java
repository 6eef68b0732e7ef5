/* Stand-in for the game client's API: reads and changes the state in standin.World. */
package com.runemate.game.api.hybrid.local.hud.interfaces;

import standin.World;

public final class Equipment {
    public static boolean contains(String name) {
        return World.current.equipment.contains(name);
    }
}
