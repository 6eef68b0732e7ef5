/* Stand-in for the game client's API: reads and changes the state in standin.World. */
package com.runemate.game.api.hybrid.local.hud.interfaces;

import standin.World;

import java.util.List;

public final class Chatbox {
    /** The chat box's messages, oldest first. */
    public static List<Message> getMessages() {
        return World.current.messages.stream().map(Message::new).toList();
    }

    public static final class Message {
        private final String message;

        Message(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
