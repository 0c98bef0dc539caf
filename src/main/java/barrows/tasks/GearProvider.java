/*
 * Maps each brother to the equipment ID array held in its config selection, and exposes the tunnel
 * gear and bank loadout selections. Every gear lookup goes through getEquipmentIds, which turns an
 * absent selection into an empty array instead of null.
 */
package barrows.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.barrows.SquireBarrowsConfig;

import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

@Singleton
public class GearProvider {

  private final SquireBarrowsConfig config;

  @Inject
  public GearProvider(SquireBarrowsConfig config) {
    this.config = config;
  }

  /**
   * Only AHRIM and KARIL have their own setups; every other brother falls through to the mage gear
   * setup.
   */
  public int[] getGear(Brother brother) {
    switch (brother) {
      case AHRIM:
        return getEquipmentIds(config.ahrimGear());
      case KARIL:
        return getEquipmentIds(config.karilGear());
      default:
        return getEquipmentIds(config.mageGear());
    }
  }

  /**
   * Brothers other than AHRIM and KARIL have no special-attack gear and get an empty array.
   */
  public int[] getSpecGear(Brother brother) {
    switch (brother) {
      case AHRIM:
        return getEquipmentIds(config.ahrimSpecGear());
      case KARIL:
        return getEquipmentIds(config.karilSpecGear());
      default:
        return new int[0];
    }
  }

  public int[] getEquipmentIds(ConfigStorageBox<EquipmentSetup> gear) {
    final EquipmentSetup equipmentSetup = gear.selected(EquipmentSetup.class);
    return isNotNull(equipmentSetup) ? equipmentSetup.getIds() : new int[0];
  }

  /**
   * Unlike the gear getters, this passes the selection straight through without a null check.
   */
  public BankLoadout getBankLoadout() {
    return config.bankLoadout().selected(BankLoadout.class);
  }

  public int[] getTunnelGear() {
    return getEquipmentIds(config.tunnelGear());
  }

  private static boolean isNotNull(Object object) {
    return object != null;
  }

}
