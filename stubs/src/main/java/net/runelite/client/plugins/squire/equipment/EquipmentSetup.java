// Stand-in for the game client: a set of gear, slot to item id.
package net.runelite.client.plugins.squire.equipment;

import java.util.Map;

import net.runelite.api.EquipmentInventorySlot;

public class EquipmentSetup {
    private final Map<EquipmentInventorySlot, Integer> items;

    public EquipmentSetup(Map<EquipmentInventorySlot, Integer> items) {
        this.items = items;
    }

    public int get(EquipmentInventorySlot slot) {
        return items.getOrDefault(slot, -1);
    }

    public int[] getIds() {
        return items.values().stream().mapToInt(Integer::intValue).toArray();
    }
}
