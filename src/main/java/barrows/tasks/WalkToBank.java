package barrows.tasks;

import com.google.inject.Inject;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@TaskDesc(name = "Walking to Bank", priority = 2147470310)
public class WalkToBank extends Task {

    private BankLocation nearestBank;

    private static int[] flags;

    static {
        initFlags();
    }

    private final SquireBarrowsConfig config;
    private final SquireBarrows barrows;
    private final Client client;

    @Inject
    public WalkToBank(Client client, SquireBarrows barrows, SquireBarrowsConfig config) {
        this.client = client;
        this.barrows = barrows;
        this.config = config;
    }

    public boolean run() {
        if (isZero(config.useBank() ? 1 : 0)) {
            return flags[0] != 0;
        }

        if (notEqual(client.getGameState(), GameState.LOGGED_IN)) {
            return flags[0] != 0;
        }

        if (isZero(barrows.isActive() ? 1 : 0)) {
            return flags[0] != 0;
        }

        if (isNonZero(Bank.isOpen() ? 1 : 0)) {
            return flags[0] != 0;
        }

        if (isNull(nearestBank)) {
            nearestBank = BankLocation.getNearestCommon();
        }

        // Walk towards the bank while it cannot be opened yet
        if (isZero(Bank.open() ? 1 : 0)) {
            Log.info("Walking to bank: " + nearestBank.toString());
            Movement.walkTo(nearestBank);
        }

        return flags[1] != 0;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean notEqual(Object o1, Object o2) {
        return o1 != o2;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    // flags[0] evaluates to 0 (false), flags[1] to 1 (true)
    private static void initFlags() {
        flags = new int[2];
        flags[0] = (0x83 ^ 0x8C) & ~(0x2F ^ 0x20);
        flags[1] = " ".length();
    }
}
