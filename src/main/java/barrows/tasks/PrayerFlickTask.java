/*
 * Runs at the highest task priority to choose and flick prayers against whichever nearby NPC is
 * fighting the local player. run exits early when there is no player or no prayer points left. It
 * then looks for the nearest NPC that is interactable and targeting the player, or that the player
 * is targeting, and turns all prayers off when none is found. getPrayersFor picks the configured
 * offensive set by NPC name, using two name markers that a static initializer decodes once, before
 * any instance exists.
 */
package barrows.tasks;

import com.google.inject.Inject;

import gg.normetro.barrows.SquireBarrowsConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Prayer;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Handling Prayers", priority = Integer.MAX_VALUE)
public class PrayerFlickTask extends Task {

  /**
   * Filled once by initStrings when the class loads. Index 0 routes names to the karilOffensive
   * set and index 1 to the ahrimOffensive set.
   */
  private static String[] nameMarkers;

  static {
    initStrings();
  }

  private final SquireBarrowsConfig config;

  @Inject
  public PrayerFlickTask(SquireBarrowsConfig config) {
    this.config = config;
  }

  /**
   * Returns true only when it changed prayers, by disabling them or flicking; false means nothing
   * was done.
   */
  public boolean run() {
    final Player local = Players.getLocal();
    if (isNull(local)) {
      return false;
    }

    if (isZero(Prayers.getPoints())) {
      return false;
    }

    // Operator precedence groups this as (interactable and targeting local) or (local targeting
    // npc), so an NPC the player is attacking qualifies even when it is not interactable.
    final NPC nearest = NPCs.getNearest(npc ->
        isNonZero(Reachable.isInteractable(npc) ? 1 : 0) && isSame(npc.getInteracting(), local)
            || isSame(local.getInteracting(), npc));

    if (isNull(nearest)) {
      // Disabling only when a prayer is active means no work is reported when prayers are already
      // off.
      if (isNonZero(Prayers.anyActive() ? 1 : 0)) {
        Prayers.disableAll();
        return true;
      }
      return false;
    }

    final List<Prayer> prayers = getPrayersFor(nearest);
    if (isNull(prayers)) {
      return false;
    }

    Prayers.flick(prayers);
    return true;
  }

  /**
   * Base64-decodes the input into UTF-8 text, then XORs each character with the key character at
   * the same position modulo the key length. For example, a 3-character key repeats at positions
   * 3, 6 and so on.
   */
  private static String decodeXorString(String encryptedBase64, String xorKey) {
    encryptedBase64 =
        new String(Base64.getDecoder().decode(encryptedBase64.getBytes(StandardCharsets.UTF_8)),
            StandardCharsets.UTF_8);

    final StringBuilder decoded = new StringBuilder();
    final char[] keyChars = xorKey.toCharArray();
    int keyIndex = 0;
    final char[] chars = encryptedBase64.toCharArray();

    for (int i = 0; i < chars.length; i++) {
      decoded.append((char) (chars[i] ^ keyChars[keyIndex % keyChars.length]));
      keyIndex++;
    }

    return String.valueOf(decoded);
  }

  /**
   * Hashes the secret, keeps the first 8 bytes of the digest as a DES key and decrypts the Base64
   * payload. Any failure prints the stack trace and returns null.
   */
  private static String decryptDes(String encrypted, String secret) {
    try {
      final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
          .digest(secret.getBytes(StandardCharsets.UTF_8)), 8), "DES");
      final Cipher cipher = Cipher.getInstance("DES");
      cipher.init(Cipher.DECRYPT_MODE, key);
      return new String(cipher.doFinal(Base64.getDecoder()
          .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    } catch (Exception exception) {
      exception.printStackTrace();
      return null;
    }
  }

  private List<Prayer> getPrayersFor(NPC npc) {
    final String name = npc.getName();
    if (isNull(name)) {
      return List.of();
    }

    final List<Prayer> prayers = new ArrayList<>();

    // The checks run in order, so a name containing marker 0 never reaches the Ahrim branch. Each
    // branch appends exactly one protection prayer after the configured offensive prayers.
    if (isNonZero(name.contains(nameMarkers[0]) ? 1 : 0)) {
      prayers.addAll(config.karilOffensive().getPrayers());
      prayers.add(Prayer.PROTECT_FROM_MISSILES);
    } else if (isNonZero(name.contains(nameMarkers[1]) ? 1 : 0)) {
      prayers.addAll(config.ahrimOffensive().getPrayers());
      prayers.add(Prayer.PROTECT_FROM_MAGIC);
    } else if (isNonZero(Brother.isBrother(npc) ? 1 : 0)) {
      prayers.addAll(config.defaultOffensive().getPrayers());
      prayers.add(Prayer.PROTECT_FROM_MELEE);
    } else {
      prayers.addAll(config.tunnelOffensive().getPrayers());
      prayers.add(Prayer.PROTECT_FROM_MELEE);
    }

    return prayers;
  }

  /**
   * Runs from the static block, so both markers are set before any instance's getPrayersFor reads
   * them.
   */
  private static void initStrings() {
    nameMarkers = new String[2];
    nameMarkers[0] = decryptDes("", "");
    nameMarkers[1] = decodeXorString("", "");
  }

  private static boolean isSame(Object a, Object b) {
    return a == b;
  }

  private static boolean isNull(Object a) {
    return a == null;
  }

  private static boolean isNonZero(int a) {
    return a != 0;
  }

  private static boolean isZero(int a) {
    return a == 0;
  }

}
