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

import net.runelite.api.ChatMessageType;
import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Claiming chest", priority = 150, blocking = true, register = true)
public class ClaimChestTask extends Task {
    private final SquireBarrows barrows;

    @Inject
    public ClaimChestTask(SquireBarrows barrows) {
        this.barrows = barrows;
    }

    @Override
    public boolean run() {
        if (!barrows.isInBarrows() || barrows.isReady()) {
            return false;
        }

        if (isZero(barrows.isQueueEmpty() ? 1 : 0)) {
            return false;
        }

        final TileObject chest = TileObjects.getNearest(DECODED_STRINGS[0]);
        if (isNull(chest)) {
            return false;
        }

        final Item teleport = Inventory.getFirst(item -> item.hasAction(DECODED_STRINGS[6]));
        if (less(Inventory.getFreeSlots(), INT_CONSTANTS[2]) && notNull(teleport)) {
            teleport.interact(DECODED_STRINGS[1]);
            sleep(INT_CONSTANTS[2]);
            return true;
        }

        if (notZero(chest.hasAction(DECODED_STRINGS[2]) ? 1 : 0) || isZero(Reachable.isInteractable(chest) ? 1 : 0)) {
            return false;
        }

        if (greater(chest.distanceTo(Players.getLocal().getWorldLocation()), INT_CONSTANTS[4])) {
            return false;
        }

        if (less(barrows.countKilledBrothers(), INT_CONSTANTS[5])) {
            return false;
        }

        if (notNull(barrows.getTrackedNpc())) {
            return false;
        }

        chest.interact(DECODED_STRINGS[3]);
        return true;
    }

    @Subscribe
    public void onChatMessage(ChatMessage event) {
        if (event.getType() != ChatMessageType.GAMEMESSAGE) {
            return;
        }

        if (notZero(event.getMessage().contains(DECODED_STRINGS[4]) ? 1 : 0) ||
                notZero(event.getMessage().contains(DECODED_STRINGS[5]) ? 1 : 0)) {
            barrows.setReady(true);
        }
    }

    private static int[] INT_CONSTANTS;
    private static String[] DECODED_STRINGS;

    // XOR string decoding
    private static String xorDecode(String msg, String key) {
        msg = new String(Base64.getDecoder().decode(msg.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] myKey = key.toCharArray();
        int j = INT_CONSTANTS[0];
        for (char c : msg.toCharArray()) {
            c ^= myKey[j % myKey.length];
            sb.append(c);
            j++;
        }
        return String.valueOf(sb);
    }

    // DES string decryption
    private static String decryptDes(String msg, String key) {
        try {
            final MessageDigest messageDigest = MessageDigest.getInstance("");

            final byte[] digestOfPassword = messageDigest.digest(key.getBytes(StandardCharsets.UTF_8));

            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digestOfPassword, INT_CONSTANTS[4]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");

            cipher.init(INT_CONSTANTS[3], keySpec);
            final byte[] plainTextBytes = cipher.doFinal(Base64.getDecoder().decode(msg.getBytes(StandardCharsets.UTF_8)));

            return new String(plainTextBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // String decryption with a hashed key
    private static String decrypt(final String msg, final String key) {
        try {
            final byte[] digestOfPassword = MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8));

            final SecretKeySpec keySpec = new SecretKeySpec(digestOfPassword, "");
            final Cipher cipher = Cipher.getInstance("");

            cipher.init(INT_CONSTANTS[3], keySpec);
            byte[] plainTextBytes = msg.getBytes(StandardCharsets.UTF_8);
            plainTextBytes = Base64.getDecoder().decode(plainTextBytes);
            plainTextBytes = cipher.doFinal(plainTextBytes);

            return new String(plainTextBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        DECODED_STRINGS = new String[INT_CONSTANTS[8]];
        DECODED_STRINGS[0] = xorDecode("", "");
        DECODED_STRINGS[1] = decrypt("", "");
        DECODED_STRINGS[2] = decryptDes("", "");
        DECODED_STRINGS[3] = xorDecode("", "");
        DECODED_STRINGS[4] = decryptDes("", "");
        DECODED_STRINGS[5] = decrypt("", "");
        DECODED_STRINGS[6] = decrypt("", "");
    }

    private static void initConstants() {
        INT_CONSTANTS = new int[9];
        INT_CONSTANTS[0] = (4 ^ 82) & (~(0 ^ 86));
        INT_CONSTANTS[1] = 1;
        INT_CONSTANTS[2] = 1 + 1 + 1;
        INT_CONSTANTS[3] = 1 + 1;
        INT_CONSTANTS[4] = 164 ^ 172;
        INT_CONSTANTS[5] = ((141 + 75 - 53 + 4) ^ (144 + 150 - 247 + 114));
        INT_CONSTANTS[6] = 117 ^ 15 ^ (67 ^ 61);
        INT_CONSTANTS[7] = 175 ^ 170;
        INT_CONSTANTS[8] = 102 ^ 97;
    }

    private static boolean isZero(final int number) {
        return number == 0;
    }

    private static boolean isNull(final Object object) {
        return object == null;
    }

    private static boolean less(final int value, final int limit) {
        return value < limit;
    }

    private static boolean greater(final int value, final int limit) {
        return value > limit;
    }

    private static boolean notNull(final Object object) {
        return object != null;
    }

    private static boolean notZero(final int number) {
        return number != 0;
    }

    // Static initializer
    static {
        initConstants();
        initStrings();
    }
}
