// Stand-in for the game client: an item received.
package net.runelite.client.game;

public class ItemStack {
    private final int id;

    public ItemStack(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
