// Stand-in for the game client: puts on gear from the inventory.
package net.unethicalite.api.game;

import java.util.Arrays;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

public class Gear {
    public static boolean isEquipped(int[] ids) {
        return Arrays.stream(ids).allMatch(Equipment::contains);
    }

    public static void swapTo(int[] ids) {
        Client client = Static.getClient();
        for (int id : ids) {
            Item item = Inventory.getFirst(id);
            if (!Equipment.contains(id) && item != null) {
                client.inventory.remove(item);
                client.equipment.add(item);
                client.actions.add("equip " + item.getName());
            }
        }
    }
}
