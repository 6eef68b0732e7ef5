/* Stand-in for the game client's API: reads and changes the state in standin.World. */
package com.runemate.game.api.hybrid;

import standin.World;

public final class GameEvents {
    /** A game event handler of the client, kept on or off; the login handler, turned on, logs in. */
    public static final class Handler {
        private boolean enabled = true;

        public void enable() {
            enabled = true;
            if (this == Universal.LOGIN_HANDLER && !RuneScape.isLoggedIn()) {
                World.current.login = "in";
                World.current.input("login");
            }
        }

        public void disable() {
            enabled = false;
        }
    }

    public static final class Universal {
        public static final Handler LOGIN_HANDLER = new Handler();
        public static final Handler GENIE_HANDLER = new Handler();
    }

    public static final class OSRS {
        public static final Handler NPC_DISMISSER = new Handler();
    }
}
