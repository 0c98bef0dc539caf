/*
 * Holds the plugin's settings in the "squirebarrows" group; the tests write keys here through
 * PluginTestBase.set. Gear and loadout boxes default to wrapping null, meaning nothing is
 * selected, and GearProvider then gives an empty id array. Prayer choices default to NONE and
 * every flag defaults to off.
 */
package gg.normetro.barrows;

import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

@ConfigGroup("squirebarrows")
public interface SquireBarrowsConfig {
    /**
     * When on, ReturnHomeTask marks a finished trip active so the banking and restocking tasks
     * run.
     */
    @ConfigItem(keyName = "useBank")
    default boolean useBank() {
        return false;
    }

    /**
     * When on, a finished trip breaks a house teleport tab, as in goesToHouseAfterFinishedTrip.
     */
    @ConfigItem(keyName = "useHouse")
    default boolean useHouse() {
        return false;
    }

    /**
     * When on, the player leaves for the house mid-trip; TripTasksTest expects this with prayer at
     * 0 but not at 5.
     */
    @ConfigItem(keyName = "restoreMidTrip")
    default boolean restoreMidTrip() {
        return false;
    }

    @ConfigItem(keyName = "neverRisk")
    default boolean neverRisk() {
        return false;
    }

    @ConfigItem(keyName = "specOnAhrim")
    default boolean specOnAhrim() {
        return false;
    }

    /**
     * When on, Karil is fought in karilSpecGear with special attack while the energy covers the
     * weapon's cost.
     */
    @ConfigItem(keyName = "specOnKaril")
    default boolean specOnKaril() {
        return false;
    }

    /**
     * Ten times this is the target: the default 88 against a varbit 463 value of 100 gives 880 -
     * 100 = 780 potential.
     */
    @ConfigItem(keyName = "rewardPotential")
    default int rewardPotential() {
        return 88;
    }

    @ConfigItem(keyName = "ahrimGear")
    default ConfigStorageBox<EquipmentSetup> ahrimGear() {
        return new ConfigStorageBox<>(null);
    }

    @ConfigItem(keyName = "karilGear")
    default ConfigStorageBox<EquipmentSetup> karilGear() {
        return new ConfigStorageBox<>(null);
    }

    /**
     * This gear is used for every brother other than Ahrim and Karil, such as Torag and Dharok in
     * the tests.
     */
    @ConfigItem(keyName = "mageGear")
    default ConfigStorageBox<EquipmentSetup> mageGear() {
        return new ConfigStorageBox<>(null);
    }

    @ConfigItem(keyName = "ahrimSpecGear")
    default ConfigStorageBox<EquipmentSetup> ahrimSpecGear() {
        return new ConfigStorageBox<>(null);
    }

    @ConfigItem(keyName = "karilSpecGear")
    default ConfigStorageBox<EquipmentSetup> karilSpecGear() {
        return new ConfigStorageBox<>(null);
    }

    /**
     * This gear is worn against crypt monsters, for example the Skeleton in
     * fightsCryptMonsterInTunnelGear.
     */
    @ConfigItem(keyName = "tunnelGear")
    default ConfigStorageBox<EquipmentSetup> tunnelGear() {
        return new ConfigStorageBox<>(null);
    }

    /**
     * ResetTask reads the item counts from this box; with it empty, no restocking happens.
     */
    @ConfigItem(keyName = "bankLoadout")
    default ConfigStorageBox<BankLoadout> bankLoadout() {
        return new ConfigStorageBox<>(null);
    }

    @ConfigItem(keyName = "ahrimOffensive")
    default OffensivePrayer ahrimOffensive() {
        return OffensivePrayer.NONE;
    }

    @ConfigItem(keyName = "karilOffensive")
    default OffensivePrayer karilOffensive() {
        return OffensivePrayer.NONE;
    }

    @ConfigItem(keyName = "defaultOffensive")
    default OffensivePrayer defaultOffensive() {
        return OffensivePrayer.NONE;
    }

    @ConfigItem(keyName = "tunnelOffensive")
    default OffensivePrayer tunnelOffensive() {
        return OffensivePrayer.NONE;
    }
}
