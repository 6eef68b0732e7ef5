/* Stand-in for the game client's API: reads and changes the state in standin.World. */
package com.runemate.game.api.hybrid.input.direct;

import com.runemate.game.api.hybrid.entities.GameObject;
import com.runemate.game.api.hybrid.entities.GroundItem;
import com.runemate.game.api.hybrid.entities.Npc;
import com.runemate.game.api.hybrid.local.hud.interfaces.InterfaceComponent;
import com.runemate.game.api.hybrid.local.hud.interfaces.SpriteItem;
import standin.Thing;

/** A menu entry on a target: printed as ACTION NAME, or ACTION alone for a target with no name. */
public final class MenuAction {
    final String line;

    private MenuAction(String action, Thing target) {
        line = target.getName() == null ? action : action + " " + target.getName();
    }

    public static MenuAction forGameObject(GameObject object, String action) {
        return new MenuAction(action, object);
    }

    public static MenuAction forGroundItem(GroundItem item, String action) {
        return new MenuAction(action, item);
    }

    public static MenuAction forNpc(Npc npc, String action) {
        return new MenuAction(action, npc);
    }

    public static MenuAction forInterfaceComponent(InterfaceComponent component, String action) {
        return new MenuAction(action, component);
    }

    public static MenuAction forSpriteItem(SpriteItem item, String action) {
        return new MenuAction(action, item);
    }
}
