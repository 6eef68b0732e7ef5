/* Stand-in for the game client's API: reads and changes the state in standin.World. */
package com.runemate.game.api.hybrid.input;

import standin.World;

public final class Keyboard {
    public static boolean pressKey(int code) {
        World.current.key(code);
        return true;
    }

    /**
     * Releases nothing, unlike RuneMate.
     */
    public static boolean releaseKey(int code) {
        return true;
    }
}
