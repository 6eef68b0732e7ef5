/*
 * Stand-in for the game client's API (not the client itself): what its entities, items, interface
 * components and worlds share here, a name, a place and actions, so that one query serves them all.
 */
package standin;

import com.runemate.game.api.hybrid.location.Coordinate;

import java.util.List;

public class Thing {
    protected final String name;
    protected Coordinate position;
    protected final List<String> actions;

    public Thing(String name, Coordinate position, List<String> actions) {
        this.name = name;
        this.position = position;
        this.actions = actions;
    }

    public String getName() {
        return name;
    }

    public Coordinate getPosition() {
        return position;
    }

    public List<String> getActions() {
        return actions;
    }
}
