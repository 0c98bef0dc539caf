/*
 * Base class for bank-related barrows tasks. run() checks three conditions in order: banking is
 * enabled in the config, the plugin is active, and the bank is open. Only when all three pass does
 * it defer to the subclass's canExecute(); otherwise it returns the value derived from the static
 * flags array, which the static block fills before any instance can run.
 */
package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;
import gg.normetro.client.plugins.fw.Task;

import net.unethicalite.api.items.Bank;

@SuppressWarnings("all")
public abstract class AbstractBarrowsTask extends Task {
    // Holds the "skip" result returned by run(); evaluates to 0 (false)
    private static int[] flags;
    protected final GearProvider gearProvider;
    protected final SquireBarrows barrows;
    protected final SquireBarrowsConfig config;

    protected AbstractBarrowsTask(final SquireBarrows barrows, final SquireBarrowsConfig config) {
        this.barrows = barrows;
        this.config = config;
        // The gear provider is fetched from the plugin once, at construction, and kept for the
        // task's lifetime.
        this.gearProvider = barrows.getGearProvider();
    }

    private static void initFlags() {
        flags = new int[1];
        flags[0] = (0x51 ^ 0x32 ^ (0x63 ^ 0x54)) & (0x15 ^ 0x1b ^ (0x3e ^ 0x64) ^ -" ".length());
    }

    public abstract boolean canExecute();

    @Override
    public boolean run() {
        if (isZero(this.config.useBank() ? 1 : 0)) return flags[0] != 0;
        if (isZero(this.barrows.isActive() ? 1 : 0)) return flags[0] != 0;
        if (isZero(Bank.isOpen() ? 1 : 0)) return flags[0] != 0;
        return this.canExecute();
    }

    // True when the given boolean-as-int is false
    private static boolean isZero(int value) {
        return value == 0;
    }

    static {
        initFlags();
    }
}
