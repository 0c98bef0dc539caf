/*
 * When banking is enabled and all six brothers are killed, it marks the trip active so that the
 * banking tasks take over. It first tries the plugin's barrows item while still underground.
 */
package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import javax.inject.Inject;

@TaskDesc(name = "Returning home", priority = 60, blocking = true)
public class ReturnHomeTask extends Task {
    private final SquireBarrows barrows;
    private final SquireBarrowsConfig config;

    @Inject
    public ReturnHomeTask(SquireBarrows barrows, SquireBarrowsConfig config) {
        this.barrows = barrows;
        this.config = config;
    }

    @Override
    public boolean run() {
        // It runs only on a ready trip that is not yet active and has banking enabled. Once active
        // is set, this check keeps the task from repeating.
        if (!config.useBank() || barrows.isActive() || !barrows.isReady()) {
            return false;
        }

        // Requires exactly six kills; any fewer and the digging and crypt tasks still have work.
        if (barrows.countKilledBrothers() != 6) {
            return false;
        }

        // A true result counts as this call's action, and active stays unset until a later call.
        if (barrows.isInBarrows() && barrows.useBarrowsItem()) {
            return true;
        }

        // WalkToBank takes over once the trip is active
        barrows.setActive(true);
        return true;
    }
}
