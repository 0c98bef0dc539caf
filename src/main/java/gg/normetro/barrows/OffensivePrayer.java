/*
 * Maps each offensive prayer choice to the prayers to switch on. NONE holds an empty immutable
 * list, so callers can iterate it without a null check.
 */
package gg.normetro.barrows;

import java.util.List;

import net.runelite.api.Prayer;

public enum OffensivePrayer {
    NONE(),
    PIETY(Prayer.PIETY),
    RIGOUR(Prayer.RIGOUR),
    AUGURY(Prayer.AUGURY);

    private final List<Prayer> prayers;

    OffensivePrayer(Prayer... prayers) {
        this.prayers = List.of(prayers);
    }

    public List<Prayer> getPrayers() {
        return prayers;
    }
}
