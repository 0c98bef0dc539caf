/*
 * Inside a crypt, it records the crypt's brother as selected and searches the sarcophagus until he
 * is killed or tracked. When the resulting option dialog shows, it queues the selected brother as
 * pending and answers by kill count.
 */
package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Searching sarcophagus", priority = 400, blocking = true)
public class OpenSarcophagusTask extends Task {
    private final SquireBarrows barrows;

    @Inject
    public OpenSarcophagusTask(SquireBarrows barrows) {
        this.barrows = barrows;
    }

    @Override
    public boolean run() {
        if (!barrows.isInBarrows()) {
            return false;
        }

        // The hidden tunnel is entered once the other five brothers are killed
        if (Dialog.isViewingOptions()) {
            // The queue must happen before answering, so that the brother whose sarcophagus raised
            // the prompt becomes pending. This holds even when the answer is to enter.
            barrows.queueSelectedBrother();
            // With zero kills it picks option 2, the "No way" line in CryptTasksTest; with five
            // kills it picks option 1.
            Dialog.chooseOption(barrows.countKilledBrothers() < 5 ? 2 : 1);
            return true;
        }

        // The selection is set on every call before the kill check, so ExitCryptTask and
        // queueSelectedBrother always see this crypt's brother.
        barrows.setSelectedBrother(barrows.getCurrentBrother());
        if (barrows.isCurrentKilled() || barrows.getTrackedNpc() != null) {
            return false;
        }

        TileObject sarcophagus = TileObjects.getNearest("Sarcophagus");
        if (sarcophagus == null) {
            return false;
        }

        sarcophagus.interact("Search");
        return true;
    }
}
