/* Stand-in for the game client's API: reads and changes the state in standin.World. */
package com.runemate.game.api.hybrid.local.hud.interfaces;

import com.runemate.game.api.hybrid.local.hud.InteractablePoint;
import standin.Thing;

import java.util.List;

public class SpriteItem extends Thing {
    final int quantity;

    public SpriteItem(String name, int quantity) {
        super(name, null, List.of());
        this.quantity = quantity;
    }

    /** The item's definition: here the item itself, which carries the name. */
    public SpriteItem getDefinition() {
        return this;
    }

    public InteractablePoint getInteractionPoint() {
        return new InteractablePoint(name);
    }
}
