package barrows.tasks;

import com.google.inject.Inject;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.pathfinder.TeleportLoader;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Going to house (mid trip)", priority = 300, blocking = true)
public class MidTripHouseTask extends Task {

    private final SquireBarrows barrows;
    private final Client client;
    private final BarrowsRewardTracker rewardTracker;
    private final SquireBarrowsConfig config;

    @Inject
    public MidTripHouseTask(SquireBarrows barrows, SquireBarrowsConfig config, BarrowsRewardTracker rewardTracker, Client client) {
        this.barrows = barrows;
        this.config = config;
        this.rewardTracker = rewardTracker;
        this.client = client;
    }

    @Override
    public boolean run() {
        if (isNotSame(Game.getState(), GameState.LOGGED_IN)) {
            return false;
        }

        if (isZero(config.restoreMidTrip() ? 1 : 0)) {
            return ((0x2b ^ 0x62) & ~(0x1 ^ 0x48)) != 0;
        }
        if (isNonZero(client.isInInstancedRegion() ? 1 : 0)) {
            return ((0x45 ^ 0x65) & ~(0x60 ^ 0x41)) != 0;
        }

        if (isEqual(barrows.countKilledBrothers(), 6)) {
            return false;
        }

        if (isNonZero(this.isBusyInCombat() ? 1 : 0)) {
            return ((0x72 ^ 0x42) & ~(0x23 ^ 0x55)) != 0;
        }

        final int currentPrayer = Prayers.getPoints();

        final int missingPrayer = Skills.getLevel(Skill.PRAYER) - currentPrayer;

        // Five brothers down and at least 25 prayer points missing
        if (isEqual(barrows.countKilledBrothers(), 5) && isAtLeast(missingPrayer, 25)) {
            if (isZero(barrows.isInBarrows() ? 1 : 0)) {
                Log.info(strings[0]);
                TeleportLoader.enterHouse();
                return ((0x48 ^ 0x17 ^ (0xa8 ^ 0xaf)) & (0x4f ^ 0x18 ^ (0x8f ^ 0x88) ^ -" ".length())) != 0;
            }
        }

        if (isPositive(currentPrayer)) {
            return ((0x8a ^ 0xae) & ~(0x55 ^ 0x79)) != 0;
        }

        final Item item = Inventory.getFirst(i -> i.getName().startsWith(strings[1]));
        final NPC brother = NPCs.getNearest(n ->
                isSame(n.getInteracting(), Players.getLocal()) && isNonZero(Brother.isBrother(n) ? 1 : 0)
        );
        if (isNotNull(item) && isNotNull(brother)) {
            return false;
        }

        TeleportLoader.enterHouse();
        return ((0x3c ^ 0x71 ^ (0x2f ^ 0x5a)) & (0x1d ^ 0x1f ^ (0x46 ^ 0x50) ^ -" ".length())) != 0;
    }

    private boolean isBusyInCombat() {
        if (isNonZero(config.neverRisk() ? 1 : 0)) {
            return ((0x8c ^ 0xbf ^ (0x2 ^ 0x35)) & (0x67 ^ 0x33 ^ (0x2c ^ 0x9d) ^ -" ".length())) != 0;
        }
        if (isZero(barrows.isInBarrowsRegion() ? 1 : 0) || isZero(barrows.isInBarrows() ? 1 : 0)) {
            return false;
        }

        final Actor target = Players.getLocal().getInteracting();
        if (isNull(target)) {
            // Look for an NPC targeting the local player
            final NPC npc = NPCs.getNearest(n -> isSame(n.getInteracting(), Players.getLocal()));
            if (isNull(npc)) {
                return ((0x5f ^ 0x19) & ~(0xbd ^ 0x99)) != 0;
            }

            return !(isNonZero(Brother.isBrother(npc) ? 1 : 0) && !isAtMost(npc.getHealthRatio(), 10));
        }
        if (isNonZero(target instanceof Player ? 1 : 0)) {
            return ((0x41 ^ 0x4c) & ~(0x69 ^ 0x66)) != 0;
        }

        // The target is an NPC.
        if (isNonZero(rewardTracker.getNpcsAttackingLocal(barrows.getRewardPotential()).contains(target) ? 1 : 0)) {
            return ((0xc ^ 0x79) & ~(0xce ^ 0xbd)) != 0;
        }
        if (isNonZero(target.getName().equals(Brother.DHAROK.getNpcName()) ? 1 : 0)) {
            return false;
        }

        return !(isNonZero(Brother.isBrother(target) ? 1 : 0) && !isAtMost(target.getHealthRatio(), 10));
    }

    static {
        initConstants();
        initStrings();
    }

    private static boolean isSame(Object first, Object second) {
        return first == second;
    }

    private static boolean isLess(int value, int limit) {
        return value < limit;
    }

    private static boolean isPositive(int n) {
        return n > 0;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isEqual(int value, int expected) {
        return value == expected;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNotSame(Object first, Object second) {
        return first != second;
    }

    private static boolean isAtMost(int value, int limit) {
        return value <= limit;
    }

    private static void initConstants() {
        constants = new int[7];
        constants[0] = 0;
        constants[1] = 6;
        constants[2] = 5;
        constants[3] = 25;
        constants[4] = 1;
        constants[5] = 10;
        constants[6] = 2;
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
            if (((0x13 ^ 0x4b) & ~(0xa2 ^ 0xba)) >= 0) continue;
            return null;
        }
        return String.valueOf(stringBuilder);
    }

    private static void initStrings() {
        strings = new String[2];
        strings[0] = decode("", "");
        strings[1] = decode("", "");
    }

    private static int[] constants;
    private static String[] strings;
}
