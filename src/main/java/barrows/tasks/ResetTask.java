/*
 * Restocks at an open bank against the configured bank loadout, withdrawing at most one item kind
 * per call. Once nothing is missing, it clears both ready and active, which ends the trip.
 */
package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.Map;

import javax.inject.Inject;

import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Restocking", priority = 1000, blocking = true)
public class ResetTask extends AbstractBarrowsTask {

    @Inject
    public ResetTask(SquireBarrows barrows, SquireBarrowsConfig config) {
        super(barrows, config);
    }

    @Override
    public boolean canExecute() {
        BankLoadout loadout = gearProvider.getBankLoadout();
        // With no loadout selected (the config box defaults to null), restocking never runs.
        if (loadout == null) {
            return false;
        }

        // One missing item a tick
        for (Map.Entry<Integer, Integer> entry : loadout.getItems().entrySet()) {
            // Count wanted minus count held: a loadout of 4 sharks with 1 held withdraws 3.
            // Entries come in the map's own iteration order.
            int missing = entry.getValue() - Inventory.getCount(entry.getKey());
            if (missing > 0) {
                Bank.withdraw(entry.getKey(), missing);
                return true;
            }
        }

        // Both flags are cleared only after every entry is satisfied. In TripTasksTest the next
        // call then goes on to "Teleporting to barrows".
        barrows.setReady(false);
        barrows.setActive(false);
        return true;
    }
}
