package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import javax.inject.Inject;

import net.unethicalite.api.movement.pathfinder.TeleportLoader;

@TaskDesc(name = "Going to house", priority = 50)
public class GoToHouseTask extends Task {
    private final SquireBarrows barrows;
    private final SquireBarrowsConfig config;

    @Inject
    public GoToHouseTask(SquireBarrows barrows, SquireBarrowsConfig config) {
        this.barrows = barrows;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (isZero(config.useHouse() ? 1 : 0)) {
            return false;
        }

        if (isZero(barrows.isInBarrows() ? 1 : 0)) {
            return false;
        }

        if (less(barrows.countKilledBrothers(), INT_CONSTANTS[1])) {
            return false;
        }

        if (isZero(barrows.isReady() ? 1 : 0)) {
            return false;
        }

        if (isZero(TeleportLoader.canEnterHouse() ? 1 : 0)) {
            return false;
        }

        TeleportLoader.enterHouse();
        return true;
    }

    private static int[] INT_CONSTANTS;

    private static void initConstants() {
        INT_CONSTANTS = new int[3];
        INT_CONSTANTS[0] = (233 ^ 151 ^ (143 ^ 190)) & (176 ^ 188 ^ (219 ^ 152) ^ (-1));
        INT_CONSTANTS[1] = 51 ^ 92 ^ (218 ^ 179);
        INT_CONSTANTS[2] = 1;
    }

    private static boolean isZero(final int number) {
        return number == 0;
    }

    private static boolean less(final int value, final int limit) {
        return value < limit;
    }

    // Static initializer
    static {
        initConstants();
    }
}
