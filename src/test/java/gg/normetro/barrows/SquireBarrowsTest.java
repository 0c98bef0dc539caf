/*
 * Checks the plugin's own behaviour outside the task loop: the overlay lifecycle and loot
 * counting, puzzle solving on widget events, and the brother-state reset. It also checks
 * reward-potential arithmetic, crypt monster filtering, per-brother gear choice and spec cost
 * lookup.
 */
package gg.normetro.barrows;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import barrows.tasks.AttackBrotherTask;
import barrows.tasks.BarrowsRewardTracker;
import barrows.tasks.Brother;
import barrows.tasks.GearProvider;

import gg.normetro.barrows.overlay.BarrowsInfoBox;

import java.util.List;
import java.util.Map;

import net.runelite.api.EnumComposition;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.api.events.WidgetClosed;
import net.runelite.api.events.WidgetLoaded;
import net.runelite.client.chat.ChatMessageManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.game.ItemStack;
import net.runelite.client.plugins.loottracker.LootReceived;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.runelite.client.ui.overlay.OverlayManager;

import org.junit.Test;

public class SquireBarrowsTest extends PluginTestBase {

    @Test
    public void startUpAddsInfoBoxAndShutDownResetsAndRemovesIt() {
        // startUp adds exactly one overlay, the info box. This list is later expected to empty on
        // shutdown, so it is read as the manager's live list.
        List<?> overlays = injector.getInstance(OverlayManager.class).getOverlays();
        assertEquals(1, overlays.size());
        assertTrue(overlays.get(0) instanceof BarrowsInfoBox);
        assertEquals(Brother.DHAROK, plugin.getCurrentBrother());

        // Ready and pending are set first so that shutDown has state to clear.
        plugin.setReady(true);
        plugin.queueSelectedBrother();
        plugin.shutDown();

        assertTrue(overlays.isEmpty());
        assertFalse(plugin.isReady());
        assertNull(plugin.getPendingBrother());
    }

    @Test
    public void lootCountRisesForBarrowsEquipmentOnly() {
        EventBus eventBus = injector.getInstance(EventBus.class);
        // Loot made only of item 995 does not count. Loot that includes 4755 adds one per event.
        eventBus.post(new LootReceived(List.of(new ItemStack(995))));
        assertEquals(0, plugin.getLootCount());

        eventBus.post(new LootReceived(List.of(new ItemStack(995), new ItemStack(4755))));
        assertEquals(1, plugin.getLootCount());
    }

    @Test
    public void puzzleAnswerMatchingFirstPuzzleIsClickedOnGameTick() {
        // The first puzzle shows model 6734. Answer children 12 to 17 get model 6700 + child,
        // except child 15, which gets 6731.
        client.widgets.put(WidgetInfo.BARROWS_FIRST_PUZZLE.getId(), new Widget(25, 2, 6734));
        for (int child = 12; child <= 17; child++) {
            client.widgets.put(25 << 16 | child, new Widget(25, child, child == 15 ? 6731 : 6700 + child));
        }
        EventBus eventBus = injector.getInstance(EventBus.class);

        eventBus.post(new WidgetLoaded(25));
        // The matching answer is resolved when the puzzle widget loads, but it is only clicked on
        // the next tick.
        assertEquals(WidgetInfo.BARROWS_PUZZLE_ANSWER2.getId(), plugin.getPuzzleWidget().getId());
        tick();
        assertEquals("Widget 25:14: [0]", client.actions.get(0));
        // 25 << 16 | 15 = 1638415 is the packed id of child 15, which the chat message is expected
        // to contain.
        assertTrue(injector.getInstance(ChatMessageManager.class).queued.get(0).contains("1638415"));

        // Closing widget group 25 clears the stored answer, so the next tick clicks nothing.
        eventBus.post(new WidgetClosed(25));
        tick();
        assertNull(plugin.getPuzzleWidget());
        assertFalse(client.actions.contains("Widget 25:14: [0]"));
    }

    @Test
    public void brotherStateResetsOnlyAfterFinishedTripAwayFromBarrows() {
        // After the whole trip is killed and pending is set, the state survives a tick while the
        // player is still in the Barrows area.
        kill(Brother.values());
        plugin.setReady(true);
        plugin.setSelectedBrother(Brother.AHRIM);
        plugin.queueSelectedBrother();
        plugin.searchFromStart();

        tick();
        assertEquals(Brother.AHRIM, plugin.getPendingBrother());

        // Once the player is away, current and selected go back to Dharok and pending is cleared.
        player.location = AWAY;
        tick();
        assertEquals(Brother.DHAROK, plugin.getCurrentBrother());
        assertEquals(Brother.DHAROK, plugin.getSelectedBrother());
        assertNull(plugin.getPendingBrother());
    }

    @Test
    public void rewardPotentialLeavesPendingBrotherOutUntilAllAreKilled() {
        BarrowsRewardTracker tracker = injector.getInstance(BarrowsRewardTracker.class);
        // With varbit 463 at 100 and the default of 88: 880 - 100 = 780.
        client.varbits.put(463, 100);
        assertEquals(780, tracker.getRewardPotential());

        set("rewardPotential", 90);
        plugin.queueSelectedBrother();
        assertEquals(900 - 100 - 115 + 2, tracker.getRewardPotential());

        // Once all six are killed, the pending deduction is dropped: 900 - 100 = 800.
        kill(Brother.values());
        assertEquals(800, tracker.getRewardPotential());
    }

    @Test
    public void cryptMonstersAboveEightyAreFixedAndBelowByLevel() {
        BarrowsRewardTracker tracker = injector.getInstance(BarrowsRewardTracker.class);
        // Above 80 a fixed list of four names comes back. At 80 all six come back in enum order.
        // At 52, only those at level 52 or below come back.
        assertEquals(List.of("Bloodworm", "Skeleton", "Giant crypt rat", "Giant crypt spider"),
                tracker.getCryptMonsterNames(81));
        assertEquals(List.of("Bloodworm", "Crypt rat", "Crypt spider", "Giant crypt rat", "Giant crypt spider",
                "Skeleton"), tracker.getCryptMonsterNames(80));
        assertEquals(List.of("Bloodworm", "Crypt rat"), tracker.getCryptMonsterNames(52));
        assertFalse(plugin.isQueueEmpty());

        // 880 - 838 leaves 42, one less than the lowest monster level (Crypt rat, 43), and the
        // queue then reads empty.
        client.varbits.put(463, 880 - 42);
        assertTrue(plugin.isQueueEmpty());
    }

    @Test
    public void gearIsChosenPerBrother() {
        // Ahrim and Karil each get their own box. Any other brother, here Torag, falls back to
        // mageGear.
        setBox("ahrimGear", new EquipmentSetup(Map.of(EquipmentInventorySlot.WEAPON, 4710)));
        setBox("karilGear", new EquipmentSetup(Map.of(EquipmentInventorySlot.WEAPON, 4734)));
        setBox("mageGear", new EquipmentSetup(Map.of(EquipmentInventorySlot.WEAPON, 4675)));
        setBox("karilSpecGear", new EquipmentSetup(Map.of(EquipmentInventorySlot.WEAPON, 11785)));
        GearProvider gear = plugin.getGearProvider();

        assertArrayEquals(new int[] {4710}, gear.getGear(Brother.AHRIM));
        assertArrayEquals(new int[] {4734}, gear.getGear(Brother.KARIL));
        assertArrayEquals(new int[] {4675}, gear.getGear(Brother.TORAG));
        assertArrayEquals(new int[] {11785}, gear.getSpecGear(Brother.KARIL));
        // Spec gear exists only where a box was set: Ahrim's is unset and Verac has none, so both
        // give empty arrays.
        assertArrayEquals(new int[0], gear.getSpecGear(Brother.AHRIM));
        assertArrayEquals(new int[0], gear.getSpecGear(Brother.VERAC));
    }

    @Test
    public void specCostIsReadFromClientEnum() {
        // The enum value 550 is divided by 10 to give 55. An id missing from the enum gives 1337.
        client.enums.put(906, new EnumComposition(Map.of(11785, 550)));
        assertEquals(55, AttackBrotherTask.getSpecCost(11785));
        assertEquals(1337, AttackBrotherTask.getSpecCost(-1));
    }
}
