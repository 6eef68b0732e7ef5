/* Stand-in for the game client's API: reads and changes the state in standin.World. */
package com.runemate.game.api.hybrid.input.direct;

import com.runemate.game.api.hybrid.entities.Npc;
import com.runemate.game.api.hybrid.local.hud.interfaces.SpriteItem;
import com.runemate.game.api.hybrid.location.Coordinate;
import com.runemate.game.api.osrs.local.hud.interfaces.Magic;
import standin.Thing;
import standin.World;

public final class DirectInput {
    public static void send(MenuAction action) {
        World.current.input(action.line);
    }

    public static void sendMovement(Coordinate destination) {
        World.current.input("walk " + destination.getX() + " " + destination.getY() + " " + destination.getPlane());
    }

    public static void sendItemUseOn(SpriteItem item, Thing target) {
        World.current.input("use " + item.getName() + " on " + target.getName());
    }

    public static void sendSpellCastOn(Magic spell, Npc target) {
        World.current.input("cast " + spell + " on " + target.getName());
    }
}
