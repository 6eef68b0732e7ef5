/* Stand-in for the game client's API: reads and changes the state in standin.World. */
package com.runemate.game.api.hybrid.local.hud.interfaces;

import standin.World;

public final class Bank {
    public static boolean isOpen() {
        return World.current.bankOpen;
    }

    public static boolean close() {
        World.current.input("close bank");
        World.current.bankOpen = false;
        return true;
    }
}
