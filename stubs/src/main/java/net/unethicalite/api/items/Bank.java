// Stand-in for the game client: the bank, opened at a bank booth in reach.
package net.unethicalite.api.items;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.client.Static;

public class Bank {
    public static boolean isOpen() {
        return Static.getClient().bankOpen;
    }

    public static boolean open() {
        if (isOpen()) {
            return true;
        }
        TileObject booth = TileObjects.getNearest(object -> object.hasAction("Bank") && Reachable.isInteractable(object));
        if (booth == null) {
            return false;
        }
        booth.interact("Bank");
        Static.getClient().bankOpen = true;
        return true;
    }

    public static void withdraw(int id, int amount) {
        Client client = Static.getClient();
        Item stored = client.bank.stream().filter(item -> item.getId() == id).findFirst().orElse(null);
        if (stored == null || !isOpen()) {
            return;
        }
        int taken = Math.min(amount, stored.quantity);
        stored.quantity -= taken;
        if (stored.quantity == 0) {
            client.bank.remove(stored);
        }
        client.inventory.add(new Item(id, stored.getName(), taken));
        client.actions.add("withdraw " + taken + " x " + stored.getName());
    }
}
