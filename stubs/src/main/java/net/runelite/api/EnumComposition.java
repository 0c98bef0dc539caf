// Stand-in for the game client: one of its key to value tables.
package net.runelite.api;

import java.util.Map;

public class EnumComposition {
    private final Map<Integer, Integer> values;

    public EnumComposition(Map<Integer, Integer> values) {
        this.values = values;
    }

    public int getIntValue(int key) {
        // A missing key gives 0 here, not the enum's own default value.
        return values.getOrDefault(key, 0);
    }
}
