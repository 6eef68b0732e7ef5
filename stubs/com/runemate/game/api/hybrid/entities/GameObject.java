/* Stand-in for the game client's API: reads and changes the state in standin.World. */
package com.runemate.game.api.hybrid.entities;

import com.runemate.game.api.hybrid.location.Area;
import com.runemate.game.api.hybrid.location.Coordinate;
import standin.Thing;
import standin.World;

import java.util.List;

public class GameObject extends Thing {
    public GameObject(String name, Coordinate position, List<String> actions) {
        super(name, position, actions);
    }

    /** The tile that the object stands on. */
    public Area getArea() {
        return new Area.Rectangular(position, position);
    }

    public boolean hover() {
        World.current.input("hover " + name);
        return true;
    }
}
