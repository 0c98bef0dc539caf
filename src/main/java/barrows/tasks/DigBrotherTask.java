/*
 * Walks to the current brother's mound and digs into it with a spade while the player is above
 * ground near Barrows. Killed brothers, and the pending brother while fewer than five are killed,
 * are skipped by restarting the search. It returns true when it acted or moved the search on, and
 * false to step aside.
 */
package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Digging into mound", priority = 120, blocking = true)
public class DigBrotherTask extends Task {
    private final SquireBarrows barrows;

    @Inject
    public DigBrotherTask(SquireBarrows barrows) {
        this.barrows = barrows;
    }

    @Override
    public boolean run() {
        if (!barrows.isInBarrowsRegion() || barrows.isInBarrows() || barrows.isReady()) {
            return false;
        }

        // With all six killed there is no mound left to dig; ReturnHomeTask acts on exactly six.
        if (barrows.countKilledBrothers() >= 6) {
            return false;
        }

        Brother brother = barrows.getCurrentBrother();
        // The pending brother is left for last: with five kills his mound is dug like any other.
        // After Dharok dies, the restart makes Guthan current.
        if (barrows.isBrotherKilled(brother)
                || (brother == barrows.getPendingBrother() && barrows.countKilledBrothers() < 5)) {
            barrows.searchFromStart();
            return true;
        }

        // This is an exact tile comparison, so it walks once per call until the player stands on
        // the mound tile itself.
        if (!Players.getLocal().getWorldLocation().equals(brother.getMoundLocation())) {
            Movement.walkTo(brother.getMoundLocation());
            return true;
        }

        Item spade = Inventory.getFirst("Spade");
        // Without a spade the task steps aside instead of walking again.
        if (spade == null) {
            return false;
        }

        spade.interact("Dig");
        return true;
    }
}
