/* Stand-in for the game client's API: reads and changes the state in standin.World. */
package com.runemate.game.api.hybrid.queries.results;

import standin.Thing;
import standin.World;

import java.util.ArrayList;
import java.util.Comparator;

public class QueryResults<T extends Thing> extends ArrayList<T> {
    public T first() {
        return isEmpty() ? null : get(0);
    }

    public T random() {
        return isEmpty() ? null : get(World.current.random.nextInt(size()));
    }

    /** The result at the least distance from the given one. */
    public T nearestTo(Thing to) {
        return stream().min(Comparator.comparingDouble(t -> Math.hypot(
                t.getPosition().getX() - to.getPosition().getX(), t.getPosition().getY() - to.getPosition().getY())))
                .orElse(null);
    }
}
