/*
 * Works out how much reward potential is still needed to reach the configured target, and finds
 * crypt monsters that are fighting the local player. getRewardPotential combines the configured
 * target, a game varbit and the injected plugin's pending brother. getNpcsAttackingLocal filters
 * every NPC against the names getCryptMonsterNames returns for the given level.
 */
package barrows.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Vars;

@Singleton
public class BarrowsRewardTracker {

  private final SquireBarrows barrows;
  private final SquireBarrowsConfig config;

  @Inject
  public BarrowsRewardTracker(SquireBarrows barrows, SquireBarrowsConfig config) {
    this.barrows = barrows;
    this.config = config;
  }

  /**
   * The result is the configured target times 10 minus the varbit value. For example, a target of
   * 8 and a varbit of 50 give 30. With a pending brother worth 15 and fewer than six brothers
   * killed, it is 80 - 50 - 15 + 2 = 17.
   */
  public int getRewardPotential() {
    final int earnedPotential = Vars.getBit(463);
    final Brother pendingBrother = barrows.getPendingBrother();

    // While a brother is still pending and not all six are killed, his share is left out
    if (isNotNull(pendingBrother) && barrows.countKilledBrothers() != 6) {
      return config.rewardPotential() * 10 - earnedPotential - pendingBrother.getPotential() + 2;
    }
    return config.rewardPotential() * 10 - earnedPotential;
  }

  public List<NPC> getNpcsAttackingLocal(int cryptLevel) {
    // The match is by identity: an NPC counts only if its interaction target is the very same
    // object as the local Player. The name list is rebuilt for each NPC tested.
    return NPCs.getAll(npc -> isSame(npc.getInteracting(), Players.getLocal())
        && getCryptMonsterNames(cryptLevel).contains(npc.getName()));
  }

  /**
   * Above level 80 the fixed four-name list is returned whatever the level. At 80 or below, each
   * CryptMonster whose level is at most cryptLevel is included, so a low level can give an empty
   * list.
   */
  public List<String> getCryptMonsterNames(int cryptLevel) {
    final List<String> cryptMonsters = new ArrayList<>();
    final List<String> monsterNames = new ArrayList<>();

    // Above level 80 only the fixed set of crypt monsters is used
    if (isGreater(cryptLevel, 80)) {
      cryptMonsters.add(CryptMonster.BLOODWORM.getName());
      cryptMonsters.add(CryptMonster.SKELETON.getName());
      cryptMonsters.add(CryptMonster.GIANT_CRYPT_RAT.getName());
      cryptMonsters.add(CryptMonster.GIANT_CRYPT_SPIDER.getName());
      return cryptMonsters;
    }

    for (final CryptMonster cryptMonster : CryptMonster.values()) {
      if (cryptMonster.getLevel() <= cryptLevel) {
        monsterNames.add(cryptMonster.getName());
      }
    }

    return monsterNames;
  }

  private static boolean isSame(Object a, Object b) {
    return a == b;
  }

  private static boolean isGreater(int a, int b) {
    return a > b;
  }

  private static boolean isNotNull(Object a) {
    return a != null;
  }

}
