package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Opening chest", priority = 220, blocking = true)
public class OpenChestTask extends Task {
    private final SquireBarrows barrows;
    private final SquireBarrowsConfig config;

    @Inject
    public OpenChestTask(SquireBarrows barrows, SquireBarrowsConfig config) {
        this.barrows = barrows;
        this.config = config;
    }


    @Override
    public boolean run() {
        if (isZero(barrows.isInBarrows() ? 1 : 0)) {
            return false;
        }

        final TileObject chest = TileObjects.getNearest(DECODED_STRINGS[0]);
        if (isNull(chest)) {
            return false;
        }

        if (notZero(chest.hasAction(DECODED_STRINGS[1]) ? 1 : 0) && notZero(Reachable.isInteractable(chest) ? 1 : 0)) {
            if (greater(chest.distanceTo(Players.getLocal().getWorldLocation()), INT_CONSTANTS[2])) {
                return false;
            }
            chest.interact(DECODED_STRINGS[2]);
            return true;
        }

        return false;
    }

    private static int[] INT_CONSTANTS;
    private static String[] DECODED_STRINGS;

    // Static initializers
    static {
        initConstants();
        initStrings();
    }

    // DES string decryption
    private static String decryptDes(String msg, String key) {
        try {
            final MessageDigest messageDigest = MessageDigest.getInstance("");

            final byte[] digestOfPassword = messageDigest.digest(key.getBytes(StandardCharsets.UTF_8));

            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digestOfPassword, INT_CONSTANTS[5]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");

            cipher.init(INT_CONSTANTS[3], keySpec);
            final byte[] plainTextBytes = cipher.doFinal(Base64.getDecoder().decode(msg.getBytes(StandardCharsets.UTF_8)));

            return new String(plainTextBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initConstants() {
        INT_CONSTANTS = new int[6];
        INT_CONSTANTS[0] = (102 ^ 98 ^ (251 ^ 177)) & (141 ^ 177 ^ (12 ^ 126) ^ (-1));
        INT_CONSTANTS[1] = 1;
        INT_CONSTANTS[2] = 1 + 1 + 1 + 1 + 1 + 1;
        INT_CONSTANTS[3] = 1 + 1;
        INT_CONSTANTS[4] = 1 + 1 + 1;
        INT_CONSTANTS[5] = 139 ^ 184 ^ (88 ^ 99);
    }

    private static void initStrings() {
        DECODED_STRINGS = new String[INT_CONSTANTS[4]];
        DECODED_STRINGS[0] = decryptDes("", "");
        DECODED_STRINGS[1] = decryptDes("", "");
        DECODED_STRINGS[2] = decryptDes("", "");
    }

    private static boolean isZero(final int number) {
        return number == 0;
    }

    private static boolean notZero(final int number) {
        return number != 0;
    }

    private static boolean greater(final int value, final int limit) {
        return value > limit;
    }

    private static boolean isNull(final Object object) {
        return object == null;
    }
}
