/* Stand-in for the game client's API: reads and changes the state in standin.World. */
package com.runemate.game.api.hybrid;

public final class GameEvents {
    /** A game event handler of the client, kept on or off. */
    public static final class Handler {
        private boolean enabled = true;

        public void enable() {
            enabled = true;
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
