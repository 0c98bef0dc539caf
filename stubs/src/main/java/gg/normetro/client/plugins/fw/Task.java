// Stand-in for the game client's plug-in framework: one step of a plug-in, tried each game tick.
package gg.normetro.client.plugins.fw;

public abstract class Task {
    private int sleepTicks;

    public abstract boolean run();

    // Holds the task manager for the given number of ticks
    protected void sleep(int ticks) {
        sleepTicks = ticks;
    }

    boolean holdsTick() {
        if (sleepTicks > 0) {
            sleepTicks--;
            return true;
        }
        return false;
    }

    TaskDesc getDesc() {
        return getClass().getAnnotation(TaskDesc.class);
    }
}
