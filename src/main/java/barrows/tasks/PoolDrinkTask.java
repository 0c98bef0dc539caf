package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import javax.inject.Inject;

import net.unethicalite.api.game.House;

@TaskDesc(name = "Drinking from pool", priority = 250, blocking = true)
public class PoolDrinkTask extends Task {

    private final SquireBarrows barrows;

    @Inject
    public PoolDrinkTask(SquireBarrows barrows) {
        this.barrows = barrows;
    }

    @Override
    public boolean run() {
        if (isZero(House.isInside() ? 1 : 0)) {
            return false;
        }

        barrows.setReady(((0x99 ^ 0x80) & ~(0xde ^ 0xc7)) != 0);

        if (isZero(House.isPoolDrinkUseful() ? 1 : 0)) {
            return ((0x8d ^ 0xb9) & ~(0x8c ^ 0xb0)) != 0;
        }

        return House.drinkFromPool();
    }

    static {
        initConstants();
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static void initConstants() {
        constants = new int[" ".length()];
        constants[" ".length() & ~("  ".length() ^ -" ".length())] = 0;
    }

    private static int[] constants;
}
