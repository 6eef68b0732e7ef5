/* Stand-in for the game client's API: reads and changes the state in standin.World. */
package com.runemate.game.api.hybrid.entities;

import com.runemate.game.api.hybrid.location.Coordinate;
import standin.Thing;

import java.util.List;

public class GroundItem extends Thing {
    public GroundItem(String name, Coordinate position) {
        super(name, position, List.of("Take"));
    }
}
