package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Actor;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Gear;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Attacking monster for potential", priority = 200)
public class AttackMonsterTask extends Task {
    private final GearProvider gearProvider;
    private final SquireBarrows barrows;
    private final BarrowsRewardTracker rewardTracker;
    private static int[] intConstants;
    private static String[] stringConstants;

    static {
        initInts();
        initStrings();
    }

    @Inject
    public AttackMonsterTask(SquireBarrows squireBarrows, GearProvider gearProvider, BarrowsRewardTracker barrowsRewardTracker) {
        this.barrows = squireBarrows;
        this.gearProvider = gearProvider;
        this.rewardTracker = barrowsRewardTracker;
    }

    public boolean run() {
        if (isTrue(this.barrows.isQueueEmpty() ? 1 : 0)) {
            return intConstants[0] != 0;
        }
        if (isZero(this.barrows.isInBarrows() ? 1 : 0)) {
            return intConstants[0] != 0;
        }
        Actor actor = Players.getLocal().getInteracting();
        if (nonNull(actor) && isTrue(Brother.isBrother(actor) ? 1 : 0)) {
            return intConstants[0] != 0;
        }
        if (isTrue(this.barrows.isReady() ? 1 : 0)) {
            return intConstants[0] != 0;
        }
        int potential = this.rewardTracker.getRewardPotential();
        Player player = Players.getLocal();
        List<NPC> attackers = NPCs.getAll(npc -> {
            int result;
            boolean matches = same(npc.getInteracting(), player) && isTrue(this.rewardTracker.getCryptMonsterNames(potential).contains(npc.getName()) ? 1 : 0);
            if (isTrue(matches ? 1 : 0)) {
                result = intConstants[2];
                "".length();
                if ("   ".length() == -" ".length()) {
                    return ((227 ^ 175) & ~(32 ^ 108) & 1) != 0;
                }
            } else {
                result = intConstants[0];
            }
            return (result & 1) != 0;
        });
        NPC target = NPCs.getNearest(npc -> {
            int result;
            boolean matches = same(npc.getInteracting(), player) && isTrue(Reachable.isInteractable(npc) ? 1 : 0);
            if (isTrue(matches ? 1 : 0)) {
                result = intConstants[2];
                "".length();
                if ((53 ^ 102 ^ (231 ^ 176)) == 0) {
                    return ((169 + 133 - 201 + 82 ^ 130 + 125 - 244 + 167) & (107 ^ 1 ^ (123 ^ 20) ^ -" ".length()) & 1) != 0;
                }
            } else {
                result = intConstants[0];
            }
            return (result & 1) != 0;
        });
        if (nonNull(target) && isTrue(attackers.contains(target) ? 1 : 0)) {
            if (isZero(Gear.isEquipped(this.gearProvider.getTunnelGear()) ? 1 : 0)) {
                Gear.swapTo(this.gearProvider.getTunnelGear());
            }
            if (notSame(player.getInteracting(), target)) {
                target.interact(stringConstants[intConstants[0]]);
                sleep(intConstants[1]);
                return intConstants[2] != 0;
            }
            return intConstants[0] != 0;
        }
        NPC fallback = NPCs.getNearest(npc -> {
            int result;
            boolean matches = isTrue(attackers.contains(npc) ? 1 : 0) && isTrue(Reachable.isInteractable(npc) ? 1 : 0);
            if (isTrue(matches ? 1 : 0)) {
                result = intConstants[2];
                "".length();
                if (null != null) {
                    return ((109 ^ 82) & ~(152 ^ 167) & 1) != 0;
                }
            } else {
                result = intConstants[0];
            }
            return (result & 1) != 0;
        });
        if (nonNull(fallback) && (!nonNull(target) || !isZero(Reachable.isInteractable(target) ? 1 : 0))) {
            fallback.interact(stringConstants[intConstants[1]]);
            return intConstants[0] != 0;
        }
        TileObject tileObject = TileObjects.getNearest(object -> {
            int result;
            boolean nameMatches = isTrue(object.getName().equals(stringConstants[intConstants[5]]) ? 1 : 0);
            if (isTrue(nameMatches ? 1 : 0) && isTrue(object.hasAction(stringConstants[intConstants[6]], stringConstants[intConstants[7]]) ? 1 : 0)) {
                result = intConstants[2];
                "".length();
                if (null != null) {
                    return ((101 ^ 127) & ~(81 ^ 75) & 1) != 0;
                }
            } else {
                result = intConstants[0];
            }
            return (result & 1) != 0;
        });
        if (nonNull(tileObject) && isZero(Reachable.isInteractable(tileObject) ? 1 : 0)) {
            return intConstants[0] != 0;
        }
        tileObject = TileObjects.getNearest(object -> {
            int result;
            boolean matches = isTrue(object.getName().equals(stringConstants[intConstants[3]]) ? 1 : 0) && isTrue(object.hasAction(stringConstants[intConstants[4]]) ? 1 : 0);
            if (isTrue(matches ? 1 : 0)) {
                result = intConstants[2];
                "".length();
                if (-" ".length() != -" ".length()) {
                    return ((241 ^ 197) & ~(132 ^ 176) & 1) != 0;
                }
            } else {
                result = intConstants[0];
            }
            return (result & 1) != 0;
        });
        if (isNull(tileObject)) {
            return intConstants[0] != 0;
        }
        tileObject.interact(stringConstants[intConstants[2]]);
        sleep(intConstants[3]);
        return intConstants[2] != 0;
    }

    private static boolean nonNull(Object object) {
        return object != null;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean same(Object object, Object other) {
        return object == other;
    }

    private static boolean isTrue(int n) {
        return n != 0;
    }

    private static boolean notSame(Object object, Object other) {
        return object != other;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    // Decodes Base64 data encrypted with Blowfish, keyed by the MD5 of the given key
    private static String decryptBlowfish(String data, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intConstants[1], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    // Decodes Base64 data encrypted with DES, keyed by the first bytes of the MD5 of the given key
    private static String decryptDes(String data, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[1], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static void initInts() {
        intConstants = new int[9];
        AttackMonsterTask.intConstants[0] = (223 ^ 137) & ~(220 ^ 138);
        AttackMonsterTask.intConstants[1] = "  ".length();
        AttackMonsterTask.intConstants[2] = " ".length();
        AttackMonsterTask.intConstants[3] = "   ".length();
        AttackMonsterTask.intConstants[4] = 81 + 87 - 158 + 138 ^ 53 + 14 - 29 + 106;
        AttackMonsterTask.intConstants[5] = 101 ^ 96;
        AttackMonsterTask.intConstants[6] = 61 ^ 59;
        AttackMonsterTask.intConstants[7] = 120 + 120 - 192 + 109 ^ 76 + 78 - 67 + 67;
        AttackMonsterTask.intConstants[8] = 26 ^ 58 ^ (108 ^ 68);
    }

    private static void initStrings() {
        stringConstants = new String[intConstants[8]];
        AttackMonsterTask.stringConstants[intConstants[0]] = AttackMonsterTask.decryptBlowfish("", "");
        AttackMonsterTask.stringConstants[intConstants[2]] = AttackMonsterTask.decryptDes("", "");
        AttackMonsterTask.stringConstants[intConstants[1]] = AttackMonsterTask.decryptDes("", "");
        AttackMonsterTask.stringConstants[intConstants[3]] = AttackMonsterTask.decryptDes("", "");
        AttackMonsterTask.stringConstants[intConstants[4]] = AttackMonsterTask.decryptBlowfish("", "");
        AttackMonsterTask.stringConstants[intConstants[5]] = AttackMonsterTask.decryptBlowfish("", "");
        AttackMonsterTask.stringConstants[intConstants[6]] = AttackMonsterTask.decryptDes("", "");
        AttackMonsterTask.stringConstants[intConstants[7]] = AttackMonsterTask.decryptDes("", "");
    }
}
