/* Stand-in for the game client's API: reads and changes the state in standin.World. */
package com.runemate.game.api.hybrid.location;

import standin.Thing;
import standin.World;

public abstract class Area {
    private final Coordinate low, high;

    Area(Coordinate a, Coordinate b) {
        low = new Coordinate(Math.min(a.getX(), b.getX()), Math.min(a.getY(), b.getY()), Math.min(a.getPlane(), b.getPlane()));
        high = new Coordinate(Math.max(a.getX(), b.getX()), Math.max(a.getY(), b.getY()), Math.max(a.getPlane(), b.getPlane()));
    }

    public boolean contains(Thing thing) {
        Coordinate c = thing.getPosition();
        return c != null && c.getX() >= low.getX() && c.getX() <= high.getX() && c.getY() >= low.getY()
                && c.getY() <= high.getY() && c.getPlane() >= low.getPlane() && c.getPlane() <= high.getPlane();
    }

    /**
     * Picks x and y within the inclusive bounds, always on the lower plane: corners (1,1,0) and
     * (3,4,2) give plane 0.
     */
    public Coordinate getRandomCoordinate() {
        java.util.Random random = World.current.random;
        return new Coordinate(low.getX() + random.nextInt(high.getX() - low.getX() + 1),
                low.getY() + random.nextInt(high.getY() - low.getY() + 1), low.getPlane());
    }

    /** A rectangle given by two corners, in either order. */
    public static class Rectangular extends Area {
        public Rectangular(Coordinate a, Coordinate b) {
            super(a, b);
        }
    }
}
