/* Stand-in for the game client's API: reads and changes the state in standin.World. */
package com.runemate.game.api.hybrid.local.hud.interfaces;

import standin.Thing;
import standin.World;

import java.util.List;

public class InterfaceComponent extends Thing {
    private final String text;
    private final boolean visible;

    public InterfaceComponent(String name, List<String> actions, String text, boolean visible) {
        super(name, null, actions);
        this.text = text;
        this.visible = visible;
    }

    public String getText() {
        return text;
    }

    public boolean isVisible() {
        return visible;
    }

    /** Clicks the component, named by its name, or by its action when it has none. */
    public boolean click() {
        World.current.input("click " + (name != null ? name : actions.get(0)));
        return true;
    }
}
