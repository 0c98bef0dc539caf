/*
 * Climbs the crypt staircase once the brother chosen in this crypt is killed, or is the pending
 * brother while fewer than five are killed. It never climbs while a tracked NPC exists.
 */
package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Leaving crypt", priority = 350, blocking = true)
public class ExitCryptTask extends Task {
    private final SquireBarrows barrows;

    @Inject
    public ExitCryptTask(SquireBarrows barrows) {
        this.barrows = barrows;
    }

    @Override
    public boolean run() {
        // A non-null tracked NPC means a fight is still under way, even if the kill varbit is
        // already set.
        if (!barrows.isInBarrows() || barrows.getTrackedNpc() != null) {
            return false;
        }

        // This is the same pending rule DigBrotherTask uses, so the player leaves the pending
        // brother's crypt until the other five are done.
        boolean pending = barrows.getSelectedBrother() == barrows.getPendingBrother()
                && barrows.countKilledBrothers() < 5;
        if (!barrows.isCurrentKilled() && !pending) {
            return false;
        }

        TileObject staircase = TileObjects.getNearest("Staircase");
        if (staircase == null) {
            return false;
        }

        staircase.interact("Climb-up");
        return true;
    }
}
