/* Stand-in for the game client's API: reads and changes the state in standin.World. */
package com.runemate.game.api.hybrid;

import standin.World;

public final class RuneScape {
    public static boolean isLoggedIn() {
        return World.current.login.equals("in");
    }

    public static boolean isDisconnected() {
        return World.current.login.equals("disconnected");
    }

    public static boolean logout() {
        World.current.input("logout");
        World.current.login = "out";
        return true;
    }
}
