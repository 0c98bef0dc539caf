// Stand-in for the game client: teleports, here the house teleport tab in the inventory.
package net.unethicalite.api.movement.pathfinder;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

public class TeleportLoader {
    public static boolean canEnterHouse() {
        return Inventory.getFirst("Teleport to house") != null;
    }

    public static void enterHouse() {
        Item tab = Inventory.getFirst("Teleport to house");
        if (tab != null) {
            tab.interact("Break");
        }
    }
}
