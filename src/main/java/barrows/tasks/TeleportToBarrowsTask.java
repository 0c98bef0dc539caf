package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.GameState;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Teleporting to barrows", priority = 100)
public class TeleportToBarrowsTask extends Task {
    private final SquireBarrows barrows;

                    public boolean run() {
                        if (notSame(Game.getState(), GameState.LOGGED_IN)) {
                            return intConstants[0] != 0;
                        }
                        if (isNonZero(barrows.isActive() ? 1 : 0)) {
                            return intConstants[0] != 0;
                        }
                        if (isZero(Movement.isRunEnabled() ? 1 : 0) && greaterThan(Movement.getRunEnergy(), intConstants[1])) {
                            Movement.toggleRun();
                        }
                        if (isZero(barrows.isInBarrows() ? 1 : 0) && !isNonZero(barrows.isInBarrowsRegion() ? 1 : 0)) {
                            String[] names = new String[intConstants[2]];
                            names[intConstants[0]] = stringConstants[intConstants[0]];
                            TileObject nearest = TileObjects.getNearest(names);
                            if (nonNull(nearest)) {
                                String[] actions = new String[intConstants[2]];
                                actions[intConstants[0]] = stringConstants[intConstants[2]];
                                if (!isZero(nearest.hasAction(actions) ? 1 : 0)) {
                                    if (isNonZero(Players.getLocal().isMoving() ? 1 : 0)) {
                                        return intConstants[0] != 0;
                                    }
                                    nearest.interact(stringConstants[intConstants[3]]);
                                    return intConstants[2] != 0;
                                }
                            }
                            return walkToStart();
                        }
                        return intConstants[0] != 0;
                    }

                    private boolean walkToStart() {
                        WorldPoint point = new WorldPoint(intConstants[4], intConstants[5], intConstants[0]);
                        if (isZero(Movement.shouldWalk() ? 1 : 0)) {
                            return intConstants[2] != 0;
                        }
                        Movement.walkTo(point);
                        return intConstants[2] != 0;
                    }

                    private static int[] intConstants;
                    private static String[] stringConstants;

    static {
        initInts();
        initStrings();
    }

                    private static boolean nonNull(Object o) {
                        return o != null;
                    }

                    private static boolean greaterThan(int value, int limit) {
                        return value > limit;
                    }

                    private static boolean notSame(Object first, Object second) {
                        return first != second;
                    }

                    private static boolean isZero(int i) {
                        return i == 0;
                    }

                    private static boolean isNonZero(int i) {
                        return i != 0;
                    }

                    // Decodes Base64 data encrypted with Blowfish, keyed by the MD5 of the given key
                    private static String decryptBlowfish(String data, String key) {
                        try {
                            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
                            Cipher cipher = Cipher.getInstance("Blowfish");
                            cipher.init(intConstants[3], secretKeySpec);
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
                            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[7]), "DES");
                            Cipher cipher = Cipher.getInstance("DES");
                            cipher.init(intConstants[3], secretKeySpec);
                            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
                        }
                        catch (Exception exception) {
                            exception.printStackTrace();
                            return null;
                        }
                    }

                    private static void initInts() {
                        intConstants = new int[8];
                        TeleportToBarrowsTask.intConstants[0] = (103 ^ 90 ^ (199 ^ 160)) & (23 ^ 93 ^ (71 ^ 87) ^ -" ".length());
                        TeleportToBarrowsTask.intConstants[1] = 108 ^ 120;
                        TeleportToBarrowsTask.intConstants[2] = " ".length();
                        TeleportToBarrowsTask.intConstants[3] = "  ".length();
                        TeleportToBarrowsTask.intConstants[4] = ~0x3214 & 0x3fff;
                        TeleportToBarrowsTask.intConstants[5] = ~0x4008 & 0x4cf9;
                        TeleportToBarrowsTask.intConstants[6] = "   ".length();
                        TeleportToBarrowsTask.intConstants[7] = 85 ^ 93;
                    }

                    private static void initStrings() {
                        stringConstants = new String[intConstants[6]];
                        TeleportToBarrowsTask.stringConstants[intConstants[0]] = TeleportToBarrowsTask.decryptBlowfish("dpbvs8TE6COadONrHddQvQ==", "UfNtd");
                        TeleportToBarrowsTask.stringConstants[intConstants[2]] = TeleportToBarrowsTask.decryptDes("dQNF+/LAGdU=", "IBXBp");
                        TeleportToBarrowsTask.stringConstants[intConstants[3]] = TeleportToBarrowsTask.decryptBlowfish("IznzYQ61BSs=", "FWQko");
                    }

    @Inject
    public TeleportToBarrowsTask(SquireBarrows squireBarrows) {
        this.barrows = squireBarrows;
    }
}
