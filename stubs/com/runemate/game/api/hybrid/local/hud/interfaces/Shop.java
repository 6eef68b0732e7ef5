/* Stand-in for the game client's API: reads and changes the state in standin.World. */
package com.runemate.game.api.hybrid.local.hud.interfaces;

import standin.World;

public final class Shop {
    public static boolean isOpen() {
        return World.current.shopItem != null;
    }

    public static int getQuantity(String name) {
        return name.equals(World.current.shopItem) ? World.current.shopStock : 0;
    }

    public static boolean buy(String name, int amount) {
        World.current.input("buy " + amount + " " + name);
        return true;
    }

    public static boolean close() {
        World.current.input("close shop");
        World.current.shopItem = null;
        return true;
    }
}
