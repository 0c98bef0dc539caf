// Stand-in for the game client: the player's worn items.
package net.unethicalite.api.items;

import java.util.Arrays;

import net.unethicalite.client.Static;

public class Equipment {
    public static boolean contains(int... ids) {
        return Static.getClient().equipment.stream().anyMatch(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()));
    }
}
