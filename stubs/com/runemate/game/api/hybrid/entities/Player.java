/* Stand-in for the game client's API: reads and changes the state in standin.World. */
package com.runemate.game.api.hybrid.entities;

import com.runemate.game.api.hybrid.location.Coordinate;
import standin.Thing;

import java.util.List;

public class Player extends Thing {
    private boolean moving;
    private int animation = -1;

    public Player(Coordinate position) {
        super("Player", position, List.of());
    }

    /** Applies a world file's player line to the one local player. */
    public void moveTo(Coordinate position, boolean moving, int animation) {
        this.position = position;
        this.moving = moving;
        this.animation = animation;
    }

    public int getAnimationId() {
        return animation;
    }

    public boolean isMoving() {
        return moving;
    }
}
