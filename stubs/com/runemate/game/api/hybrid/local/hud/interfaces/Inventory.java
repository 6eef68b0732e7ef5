/* Stand-in for the game client's API: reads and changes the state in standin.World. */
package com.runemate.game.api.hybrid.local.hud.interfaces;

import com.runemate.game.api.hybrid.queries.QueryBuilder;
import com.runemate.game.api.hybrid.queries.results.QueryResults;
import standin.World;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class Inventory {
    private static List<SpriteItem> items() {
        return Arrays.stream(World.current.inventory).filter(Objects::nonNull).toList();
    }

    public static SpriteItem getItemIn(int slot) {
        return World.current.inventory[slot];
    }

    public static int getUsedSlots() {
        return items().size();
    }

    public static int getEmptySlots() {
        return 28 - getUsedSlots();
    }

    public static boolean isFull() {
        return getEmptySlots() == 0;
    }

    public static boolean isEmpty() {
        return getUsedSlots() == 0;
    }

    public static boolean contains(String name) {
        return getQuantity(name) > 0;
    }

    public static int getQuantity(String... names) {
        List<String> wanted = List.of(names);
        return items().stream().filter(i -> wanted.contains(i.getName())).mapToInt(i -> i.quantity).sum();
    }

    public static QueryBuilder<SpriteItem, QueryResults<SpriteItem>> newQuery() {
        return new QueryBuilder<>(items(), QueryResults::new);
    }
}
