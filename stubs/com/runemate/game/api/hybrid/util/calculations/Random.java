/* Stand-in for the game client's API: reads and changes the state in standin.World. */
package com.runemate.game.api.hybrid.util.calculations;

import standin.World;

public final class Random {
    /** From min up to, not including, max; with min above max, a value between the two. */
    public static int nextInt(int min, int max) {
        return (int) nextLong(min, max);
    }

    public static long nextLong(long min, long max) {
        long low = Math.min(min, max), span = Math.abs(max - min);
        return span == 0 ? low : low + (long) (World.current.random.nextDouble() * span);
    }
}
