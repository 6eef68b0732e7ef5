/* Stand-in for the game client's API: reads and changes the state in standin.World. */
package com.runemate.game.api.hybrid.local.hud.interfaces;

import standin.World;

import java.util.List;

public final class ChatDialog {
    public static boolean isOpen() {
        return World.current.dialog != null;
    }

    /** The options of the open dialog; none when it is closed. */
    public static List<Option> getOptions() {
        List<String> dialog = World.current.dialog;
        return dialog == null ? List.of() : dialog.stream().map(Option::new).toList();
    }

    public static final class Option {
        private final String text;

        Option(String text) {
            this.text = text;
        }

        public boolean select() {
            World.current.input("select " + text);
            return true;
        }
    }
}
