// Stand-in for the game client: the player's inventory of 28 slots.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory {
    public static Item getFirst(Predicate<Item> filter) {
        return Static.getClient().inventory.stream().filter(filter).findFirst().orElse(null);
    }

    public static Item getFirst(int... ids) {
        return getFirst(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()));
    }

    public static Item getFirst(String... names) {
        return getFirst(item -> Arrays.asList(names).contains(item.getName()));
    }

    public static int getCount(int id) {
        return Static.getClient().inventory.stream().filter(item -> item.getId() == id).mapToInt(item -> item.quantity).sum();
    }

    public static int getFreeSlots() {
        return 28 - Static.getClient().inventory.size();
    }
}
