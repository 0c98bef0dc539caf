// Stand-in for the game client: an item in the inventory, equipment or bank.
package net.runelite.api;

import net.unethicalite.api.Interactable;

public class Item extends Interactable {
    private final int id;
    public int quantity;

    public Item(int id, String name, int quantity, String... actions) {
        super(name, actions);
        this.id = id;
        this.quantity = quantity;
    }

    public int getId() {
        return id;
    }
}
