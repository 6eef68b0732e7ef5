/* Stand-in for the game client's API: reads and changes the state in standin.World. */
package com.runemate.game.api.hybrid.util;

import com.runemate.game.api.hybrid.util.calculations.Random;
import standin.World;

/** A timer on the stand-in's clock; one never started has 0 elapsed and is not running. */
public class Timer {
    private final long duration;
    private long startedAt = -1;

    public Timer(long duration) {
        this.duration = duration;
    }

    public Timer(long min, long max) {
        this(Random.nextLong(min, max));
    }

    public void start() {
        startedAt = World.current.clock;
    }

    public void reset() {
        start();
    }

    public void stop() {
        startedAt = -1;
    }

    public long getElapsedTime() {
        return startedAt < 0 ? 0 : World.current.clock - startedAt;
    }

    public boolean isRunning() {
        return startedAt >= 0 && getElapsedTime() < duration;
    }
}
