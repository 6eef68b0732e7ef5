/* Stand-in for the game client's API: reads and changes the state in standin.World. */
package com.runemate.game.api.script.framework;

import com.runemate.game.api.client.embeddable.EmbeddableUI;
import standin.World;

import java.util.ArrayList;
import java.util.List;

/** A bot that the client starts with onStart(), then calls onLoop() again and again. */
public abstract class LoopingBot {
    private boolean paused;
    private final EventDispatcher dispatcher = new EventDispatcher();

    public void onStart(String... args) {
    }

    /** Called when the bot stops, whether the client or the bot itself stops it. */
    public void onStop() {
    }

    public abstract void onLoop();

    public void setLoopDelay(int min, int max) {
        World.current.loopDelayMin = min;
        World.current.loopDelayMax = max;
    }

    public EventDispatcher getEventDispatcher() {
        return dispatcher;
    }

    public void setEmbeddableUI(EmbeddableUI ui) {
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        paused = true;
    }

    public void stop() {
        stop("");
    }

    public void stop(String reason) {
        World.current.stopped = reason;
        onStop();
    }

    /** Keeps the listeners that a bot adds. */
    public static final class EventDispatcher {
        private final List<Object> listeners = new ArrayList<>();

        public void addListener(Object listener) {
            listeners.add(listener);
        }
    }
}
