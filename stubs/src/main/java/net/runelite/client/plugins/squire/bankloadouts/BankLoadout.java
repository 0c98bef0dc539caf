// Stand-in for the game client: the items to take from the bank, item id to amount.
package net.runelite.client.plugins.squire.bankloadouts;

import java.util.Map;

public class BankLoadout {
    private final Map<Integer, Integer> items;

    public BankLoadout(Map<Integer, Integer> items) {
        this.items = items;
    }

    public Map<Integer, Integer> getItems() {
        return items;
    }
}
