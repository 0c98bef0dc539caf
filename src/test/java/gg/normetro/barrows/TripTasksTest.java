/*
 * Drives the trip-level tasks through the stub world: eating, returning home and banking,
 * restocking one item per tick, and house and pool visits. It also covers walking back with run
 * enabled and the mid-trip house trip. Each test sets config and player state, ticks, and checks
 * the actions and the running task.
 */
package gg.normetro.barrows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import barrows.tasks.Brother;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;

import org.junit.Test;

public class TripTasksTest extends PluginTestBase {
    /**
     * The bank booth is placed on this tile, and the banking task is expected to walk to it.
     */
    private static final WorldPoint EDGEVILLE_BANK = new WorldPoint(3094, 3492, 0);

    @Test
    public void eatsBelowHalfHitpointsOnly() {
        // At the starting hitpoints no eating happens. Boosting to 49 drops below half and
        // triggers the shark.
        client.inventory.add(new Item(385, "Shark", 1, "Eat"));
        tick();
        assertFalse(client.actions.contains("Shark: Eat"));

        client.boostedLevels.put(Skill.HITPOINTS, 49);
        tick();
        assertEquals(List.of("Shark: Eat"), client.actions);
    }

    @Test
    public void returnsHomeThenWalksToBankAndOpensIt() {
        set("useBank", true);
        player.location = CRYPT;
        kill(Brother.values());
        plugin.setReady(true);
        client.objects.add(new TileObject("Bank booth", EDGEVILLE_BANK, "Bank"));

        // The first tick only sets active. The second walks to the booth, and the third opens it,
        // which sets client.bankOpen.
        tick();
        assertTrue(plugin.isActive());
        assertEquals("Returning home", currentTask());
        tick();
        assertEquals(List.of("walk " + EDGEVILLE_BANK), client.actions);
        assertEquals("Walking to Bank", currentTask());
        tick();
        assertEquals(List.of("Bank booth: Bank"), client.actions);
        assertTrue(client.bankOpen);
    }

    @Test
    public void restocksOneItemATickThenClearsTrip() {
        set("useBank", true);
        player.location = EDGEVILLE_BANK;
        plugin.setActive(true);
        plugin.setReady(true);
        client.bankOpen = true;
        client.bank.add(new Item(385, "Shark", 20));
        client.bank.add(new Item(3024, "Super restore(4)", 5));
        client.inventory.add(new Item(385, "Shark", 1));

        // Without a bank loadout the restock task does not run, even with the bank open.
        tick();
        assertNotEquals("Restocking", currentTask());

        // A TreeMap keeps the shark (385) ahead of the restore (3024), so the first withdrawal is
        // 4 - 1 = 3 sharks and the second is 2 - 0 = 2 restores.
        setBox("bankLoadout", new BankLoadout(new TreeMap<>(Map.of(385, 4, 3024, 2))));
        tick();
        assertEquals(List.of("withdraw 3 x Shark"), client.actions);
        tick();
        assertEquals(List.of("withdraw 2 x Super restore(4)"), client.actions);
        // With both counts met, the task clears active and ready, and the next tick teleports back
        // to Barrows.
        tick();
        assertFalse(plugin.isActive());
        assertFalse(plugin.isReady());
        tick();
        assertEquals("Teleporting to barrows", currentTask());
    }

    @Test
    public void drinksFromPoolInHouseWhenUseful() {
        // An instanced region counts as being in the house. Ready is cleared at once, but with
        // nothing drained the pool is not used.
        client.inInstancedRegion = true;
        client.objects.add(new TileObject("Rejuvenation pool", AWAY, "Drink"));
        plugin.setReady(true);
        tick();
        assertFalse(plugin.isReady());
        assertFalse(client.actions.contains("Rejuvenation pool: Drink"));

        // Prayer at 10 makes the pool worth drinking from on the next tick.
        client.boostedLevels.put(Skill.PRAYER, 10);
        tick();
        assertEquals(List.of("Rejuvenation pool: Drink"), client.actions);
    }

    @Test
    public void goesToHouseAfterFinishedTrip() {
        set("useHouse", true);
        player.location = CRYPT;
        kill(Brother.values());
        plugin.setReady(true);
        client.inventory.add(new Item(8013, "Teleport to house", 5, "Break"));
        // After all six kills with useHouse on, the house tab is broken from inside the crypt.
        tick();
        assertEquals(List.of("Teleport to house: Break"), client.actions);
        assertEquals("Going to house", currentTask());
    }

    @Test
    public void walksBackToBarrowsWithRunOn() {
        player.location = AWAY;
        client.runEnabled = false;
        // With run off, the first action turns it on, and the walk back to Barrows follows in the
        // same tick.
        tick();
        assertEquals(List.of("toggle run", "walk 3563,3313,0"), client.actions);

        player.location = AWAY;
        // While the player is already moving, no new action is issued.
        player.moving = true;
        tick();
        assertTrue(client.actions.isEmpty());
    }

    @Test
    public void leavesForHouseMidTripWhenOutOfPrayer() {
        set("restoreMidTrip", true);
        client.inventory.add(new Item(8013, "Teleport to house", 5, "Break"));
        client.boostedLevels.put(Skill.PRAYER, 5);
        // Prayer at 5 is not yet low enough; at 0 the house tab is broken mid-trip.
        tick();
        assertNotEquals("Going to house (mid trip)", currentTask());

        client.boostedLevels.put(Skill.PRAYER, 0);
        tick();
        assertEquals(List.of("Teleport to house: Break"), client.actions);
        assertEquals("Going to house (mid trip)", currentTask());
    }
}
