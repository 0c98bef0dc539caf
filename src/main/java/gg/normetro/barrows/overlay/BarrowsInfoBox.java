/*
 * Draws a bottom-left overlay panel of run statistics: elapsed time, the task manager's current
 * task, the reward tracker's potential, and chat-message and loot counts with their hourly rates.
 * All label and format texts come from the static STRINGS table, which is filled once at class
 * load by three helpers that each start by Base64-decoding their input. Every rate is measured
 * from the SquireBarrows start instant to now, and render adds the panel's lines on each call
 * unless painting is disabled.
 */
package gg.normetro.barrows.overlay;

import barrows.tasks.BarrowsRewardTracker;

import com.google.inject.Inject;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.fw.TaskManager;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class BarrowsInfoBox extends OverlayPanel {
    /**
     * Multiplier applied to the chat message count before it is turned into the per-hour figure on
     * the panel.
     */
    private final int valuePerCount = 77566;
    private final TaskManager taskManager;
    private final SquireBarrows barrows;
    private final BarrowsRewardTracker rewardTracker;

    // encoded display texts, decoded once at class load
    private static final String[] STRINGS;

    static {
        // Entries 0 to 4 are format patterns used by formatCount, and 5 to 15 are labels and
        // patterns used by render; the static block runs before any instance exists, so render
        // always finds them set.
        STRINGS = new String[16];
        STRINGS[0] = decryptWithDigestKey("", "");
        STRINGS[1] = decodeXor("", "");
        STRINGS[2] = decryptDes("", "");
        STRINGS[3] = decryptDes("", "");
        STRINGS[4] = decryptDes("", "");
        STRINGS[5] = decodeXor("", "");
        STRINGS[6] = decryptWithDigestKey("", "");
        STRINGS[7] = decryptDes("", "");
        STRINGS[8] = decryptWithDigestKey("", "");
        STRINGS[9] = decodeXor("", "");
        STRINGS[10] = decodeXor("", "");
        STRINGS[11] = decodeXor("", "");
        STRINGS[12] = decryptDes("", "");
        STRINGS[13] = decodeXor("", "");
        STRINGS[14] = decryptDes("", "");
        STRINGS[15] = decryptWithDigestKey("", "");
    }

    /**
     * Guice supplies both dependencies; the task manager is taken from SquireBarrows rather than
     * injected separately.
     */
    @Inject
    private BarrowsInfoBox(SquireBarrows squireBarrows, BarrowsRewardTracker rewardTracker) {
        this.barrows = squireBarrows;
        this.taskManager = squireBarrows.getManager();
        this.rewardTracker = rewardTracker;
        setPosition(OverlayPosition.BOTTOM_LEFT);
    }

    /**
     * Scales count to one hour of run time; for example, 30 over 30 minutes gives 30 * 3,600,000 /
     * 1,800,000 = 60.0, and a zero-length run gives 0 instead of dividing.
     */
    public double ratePerHour(int count) {
        Duration runTime = Duration.between(barrows.getStarted(), Instant.now());
        return runTime.isZero() ? 0 : (double) count * Duration.ofHours(1).toMillis() / runTime.toMillis();
    }

    /**
     * Same rate as ratePerHour but truncated toward zero through an int cast, so 59.9 becomes 59.
     */
    public long countPerHour(int count) {
        Duration runTime = Duration.between(barrows.getStarted(), Instant.now());
        return runTime.isZero() ? 0 : (int) ((double) count * Duration.ofHours(1).toMillis() / runTime.toMillis());
    }

    /**
     * Picks one of five patterns by size; 1000 to 999,999 is divided by 1000 first, so 2500 gives
     * 2.5 and uses the fractional pattern STRINGS[2], while 3000 gives 3.0 and uses STRINGS[1].
     */
    public static String formatCount(double number) {
        if (number >= 1_000_000) {
            return String.format(STRINGS[0], number / 1000);
        }
        if (number >= 1000) {
            double value = number / 1000;
            return value % 1 == 0
                    ? String.format(STRINGS[1], value)
                    : String.format(STRINGS[2], value);
        } else {
            // Below 1000 the number is passed unchanged, and the whole-or-fractional test again
            // decides between two patterns.
            return number % 1 == 0
                    ? String.format(STRINGS[3], number)
                    : String.format(STRINGS[4], number);
        }
    }

    private String formatPerHour(int count) {
        return formatCount(ratePerHour(count));
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        // Returning null here means nothing is added or drawn for this frame.
        if (barrows.isPaintDisabled())
            return null;

        Duration runTime = Duration.between(barrows.getStarted(), Instant.now());
        // Sets all four values of the border rectangle to 10.
        panelComponent.setBorder(new Rectangle(10, 10, 10, 10));
        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(STRINGS[5])
                .build());
        panelComponent.getChildren().add(LineComponent.builder().left(STRINGS[6])
                .right(Time.format(runTime)).build());
        panelComponent.getChildren().add(LineComponent.builder().left(STRINGS[7])
                .right(STRINGS[8]).build());
        panelComponent.getChildren().add(LineComponent.builder().left(STRINGS[9])
                .right(taskManager.getCurrentTask()).build());
        panelComponent.getChildren().add(LineComponent.builder().left(STRINGS[10])
                .right(String.valueOf(rewardTracker.getRewardPotential())).build());
        panelComponent.getChildren().add(LineComponent.builder().left(STRINGS[11])
                .right(String.format(STRINGS[12], barrows.getChatMessageCount(), countPerHour(barrows.getChatMessageCount()))).build());
        // The product is computed in int arithmetic before being turned into a rate and formatted
        // through formatCount.
        panelComponent.getChildren().add(LineComponent.builder().left(STRINGS[13])
                .right(formatPerHour(barrows.getChatMessageCount() * valuePerCount)).build());
        panelComponent.getChildren().add(LineComponent.builder().left(STRINGS[14])
                .right(String.format(STRINGS[15], barrows.getLootCount(), countPerHour(barrows.getLootCount()))).build());

        final int PANEL_WIDTH = 258;
        // The preferred width is 258 + 20 = 278.
        panelComponent.setPreferredSize(new Dimension(PANEL_WIDTH + 20, 0));
        return super.render(graphics);
    }

    /**
     * Uses the whole digest of the UTF-8 key as the secret key, then decrypts the Base64-decoded
     * bytes; on any exception it prints the stack trace and returns null, which leaves that
     * STRINGS slot null.
     */
    private static String decryptWithDigestKey(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Keeps only the first 8 digest bytes, the key length DES takes; failure is handled as in
     * decryptWithDigestKey.
     */
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike the cipher helpers, this one catches nothing, so an exception here propagates out of
     * the static initializer.
     */
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = 0;
        while (index < length) {
            char c = chars[index];
            // The key repeats through the modulo, so the key character used is the position in the
            // text modulo the key length.
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            index++;
            if ((0x94 ^ 0x90) == 0) {
                return null;
            }
        }
        return String.valueOf(result);
    }
}
