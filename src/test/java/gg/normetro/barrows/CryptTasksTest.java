/*
 * Drives the in-crypt and digging tasks tick by tick against the stub world and checks the actions
 * each tick produced. It also checks which task ran and how the brother state changes. Each tick
 * starts with an empty action list, so every assert sees only that tick's actions.
 */
package gg.normetro.barrows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import barrows.tasks.Brother;

import java.util.List;
import java.util.Map;

import net.runelite.api.EnumComposition;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

import org.junit.Test;

public class CryptTasksTest extends PluginTestBase {

    @Test
    public void digsIntoCurrentBrothersMoundPassingOverKilledAndPending() {
        // The player starts on HILLS with a spade and Dharok is the first current brother, so the
        // first tick walks to his mound.
        client.inventory.add(new Item(952, "Spade", 1, "Dig"));
        tick();
        assertEquals(List.of("walk " + Brother.DHAROK.getMoundLocation()), client.actions);
        // The second tick expects the dig rather than another walk.
        tick();
        assertEquals(List.of("Spade: Dig"), client.actions);

        // After Dharok's kill varbit is set, the dig task restarts the search and Guthan becomes
        // current.
        kill(Brother.DHAROK);
        tick();
        assertEquals(Brother.GUTHAN, plugin.getCurrentBrother());
        assertEquals("Digging into mound", currentTask());

        // Guthan becomes pending with no kills, so he is passed over and the current brother moves
        // on to Karil.
        plugin.setSelectedBrother(Brother.GUTHAN);
        plugin.queueSelectedBrother();
        tick();
        assertEquals(Brother.KARIL, plugin.getCurrentBrother());
    }

    @Test
    public void searchesSarcophagusAndAnswersTunnelPromptByKills() {
        player.location = CRYPT;
        client.objects.add(new TileObject("Sarcophagus", new WorldPoint(3557, 9702, 0), "Search"));
        // Without kills, the first tick searches the sarcophagus, and the crypt's brother, Guthan,
        // becomes selected.
        plugin.searchFromStart();
        tick();
        assertEquals(List.of("Sarcophagus: Search"), client.actions);
        assertEquals(Brother.GUTHAN, plugin.getSelectedBrother());

        // The options stay in the stub across ticks. With zero kills the second option is chosen,
        // and Guthan becomes pending.
        client.dialogOptions.addAll(List.of("Yeah I'm fearless!", "No way, that looks scary!"));
        tick();
        assertEquals(List.of("option No way, that looks scary!"), client.actions);
        assertEquals(Brother.GUTHAN, plugin.getPendingBrother());

        // With the other five killed, the same prompt is now answered with the first option.
        kill(Brother.AHRIM, Brother.DHAROK, Brother.KARIL, Brother.TORAG, Brother.VERAC);
        tick();
        assertEquals(List.of("option Yeah I'm fearless!"), client.actions);
    }

    @Test
    public void climbsOutOfCryptOnceBrotherIsDoneUnlessTracked() {
        player.location = CRYPT;
        client.objects.add(new TileObject("Staircase", new WorldPoint(3554, 9698, 0), "Climb-up"));
        // Nothing is killed and nothing is pending, so staying in the crypt is expected.
        tick();
        assertFalse(client.actions.contains("Staircase: Climb-up"));

        // Queuing the selected brother makes him pending with fewer than five kills, which is
        // enough to climb out.
        plugin.queueSelectedBrother();
        tick();
        assertEquals(List.of("Staircase: Climb-up"), client.actions);

        // Even with a kill recorded, a tracked NPC keeps the player in the crypt.
        kill(Brother.DHAROK);
        plugin.setTrackedNpc(new NPC("Dharok the Wretched", CRYPT));
        tick();
        assertFalse(client.actions.contains("Staircase: Climb-up"));
    }

    @Test
    public void attacksBrotherInHisGearAndTracksHim() {
        player.location = CRYPT;
        NPC dharok = attacker("Dharok the Wretched");
        setBox("mageGear", new EquipmentSetup(Map.of(EquipmentInventorySlot.WEAPON, 4675)));
        client.inventory.add(new Item(4675, "Ancient staff", 1, "Wield"));

        // Dharok falls under mageGear, so the first tick only equips the staff. The second tick
        // starts the attack and records him as tracked.
        tick();
        assertEquals(List.of("equip Ancient staff"), client.actions);
        tick();
        assertEquals(dharok, plugin.getTrackedNpc());
        assertEquals("Attacking brother", currentTask());
    }

    @Test
    public void specsOnKarilInSpecGearWhenEnergyCovers() {
        player.location = CRYPT;
        attacker("Karil the Tainted");
        plugin.setSelectedBrother(Brother.KARIL);
        set("specOnKaril", true);
        setBox("karilGear", new EquipmentSetup(Map.of(EquipmentInventorySlot.WEAPON, 4675)));
        setBox("karilSpecGear", new EquipmentSetup(Map.of(EquipmentInventorySlot.WEAPON, 11785)));
        // Client enum 906 gives each weapon's special attack cost in tenths, so 500 means a cost
        // of 50.
        client.enums.put(906, new EnumComposition(Map.of(11785, 500)));
        client.inventory.add(new Item(11785, "Armadyl crossbow", 1, "Wield"));
        client.inventory.add(new Item(4675, "Ancient staff", 1, "Wield"));

        // The player first swaps into the spec weapon, then turns special attack on the next tick.
        tick();
        assertEquals(List.of("equip Armadyl crossbow"), client.actions);
        tick();
        assertEquals(List.of("toggle spec"), client.actions);

        // Energy of 40 no longer covers the cost of 50, so the player swaps back to the karilGear
        // weapon.
        client.specEnergy = 40;
        tick();
        assertEquals(List.of("equip Ancient staff"), client.actions);
    }

    @Test
    public void setsIbanBlastAutocastWithIbanStaff() {
        player.location = CRYPT;
        attacker("Dharok the Wretched");
        client.equipment.add(new Item(1409, "Iban's staff", 1));
        client.widgets.put(38862874, new Widget(593, 26, -1));
        client.widgets.put(13172737, new Widget(201, 1, -1));

        // With Iban's staff equipped and no autocast set, the first tick clicks the two autocast
        // widgets in order.
        tick();
        assertEquals(List.of("Widget 593:26: [1, 57, -1, 38862874]", "Widget 201:1: [1, 57, 47, 13172737]"),
                client.actions);

        // Once varbit 276 reads 3, no more widget clicks are issued and the brother attack goes
        // on.
        client.varbits.put(276, 3);
        tick();
        assertTrue(client.actions.isEmpty());
        assertEquals("Attacking brother", currentTask());
    }

    @Test
    public void fightsCryptMonsterInTunnelGear() {
        player.location = CRYPT;
        attacker("Skeleton");
        setBox("tunnelGear", new EquipmentSetup(Map.of(EquipmentInventorySlot.WEAPON, 4151)));
        client.inventory.add(new Item(4151, "Abyssal whip", 1, "Wield"));

        // A crypt monster gets the tunnel gear and the potential-fighting task instead of the
        // brother task.
        tick();
        assertTrue(client.actions.contains("equip Abyssal whip"));
        assertEquals("Attacking monster for potential", currentTask());
    }

    @Test
    public void switchesPrayersOffWithNoNpcNear() {
        // With no NPC around, any active prayer is switched off within a single tick.
        client.activePrayers.add(Prayer.PIETY);
        tick();
        assertTrue(client.activePrayers.isEmpty());
        assertTrue(client.actions.contains("prayers off"));
    }

    @Test
    public void usesImbuedHeartUnlessItsVarbitIsSet() {
        client.inventory.add(new Item(20724, "Imbued heart", 1, "Invigorate"));
        // A nonzero value at varbit 5361 keeps the heart unused; at 0 the heart task runs.
        client.varbits.put(5361, 1);
        tick();
        assertNotEquals("Using imbued heart", currentTask());

        client.varbits.put(5361, 0);
        tick();
        assertEquals("Using imbued heart", currentTask());
    }
}
