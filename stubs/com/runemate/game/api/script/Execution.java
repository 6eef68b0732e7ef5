/* Stand-in for the game client's API: reads and changes the state in standin.World. */
package com.runemate.game.api.script;

import standin.World;

import java.util.function.BooleanSupplier;

/** Waits on the stand-in's clock: nothing really sleeps. */
public final class Execution {
    public static boolean delay(long millis) {
        return delay(millis, millis);
    }

    public static boolean delay(long min, long max) {
        World.current.pass(min, max);
        return true;
    }

    public static boolean delayUntil(BooleanSupplier condition, long min, long max) {
        if (condition.getAsBoolean()) {
            return true;
        }
        World.current.pass(min, max);
        return condition.getAsBoolean();
    }
}
