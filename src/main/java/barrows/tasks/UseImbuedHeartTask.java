package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Using imbued heart", priority = 13337, blocking = true)
public class UseImbuedHeartTask extends Task {

    private final SquireBarrows barrows;

    @Inject
    public UseImbuedHeartTask(SquireBarrows barrows) {
        this.barrows = barrows;
    }

    @Override
    public boolean run() {
        if (isZero(barrows.isInBarrowsRegion() ? 1 : 0) && isZero(barrows.isInBarrows() ? 1 : 0)) {
            return ((0xc5 ^ 0x81) & ~(0x37 ^ 0x7b)) != 0;
        }

        Item item = Inventory.getFirst(20724, 27641);

        if (isNull(item)) {
            return ((0x60 ^ 0x64) & ~(0x30 ^ 0x34)) != 0;
        }
        if (isPositive(Vars.getBit(5361))) {
            return false;
        }

        item.interact(strings[0]);

        return true;
    }

    static {
        initConstants();
        initStrings();
    }

    private static boolean isPositive(int i) {
        return i > 0;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static void initConstants() {
        constants = new int[6];
        constants[0] = 0;
        constants[1] = 2;
        constants[2] = 20724;
        constants[3] = 1;
        constants[4] = 27641;
        constants[5] = 5361;
    }

    // Base64-decodes the text, then XORs it with the repeating key
    private static String decode(String text, String key) {
        text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[" ".length() & ~("  ".length() ^ -" ".length())];
        char[] textChars = text.toCharArray();
        int length = textChars.length;
        int index = constants[" ".length() & ~("  ".length() ^ -" ".length())];
        while (isLess(index, length)) {
            char ch = textChars[index];
            stringBuilder.append((char)(ch ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++index;
            "".length();
            if (-"   ".length() > (0x60 ^ 0x64)) {
                return null;
            }
        }
        return String.valueOf(stringBuilder);
    }

    private static boolean isLess(int value, int limit) {
        return value < limit;
    }

    private static void initStrings() {
        strings = new String[" ".length()];
        strings[constants[" ".length() & ~("  ".length() ^ -" ".length())]] = decode("", "");
    }

    private static int[] constants;
    private static String[] strings;
}
