// Stand-in for the game client's plug-in framework: runs a plug-in's tasks, highest priority first, each game tick.
package gg.normetro.client.plugins.fw;

import com.google.inject.Injector;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;

public class TaskManager {
    private final EventBus eventBus;
    private final List<Task> tasks = new ArrayList<>();
    private String currentTask;

    @Inject
    public TaskManager(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public void start(Injector injector, Class<?>[] taskClasses) {
        for (Class<?> taskClass : taskClasses) {
            Task task = (Task) injector.getInstance(taskClass);
            tasks.add(task);
            if (task.getDesc().register()) {
                eventBus.register(task);
            }
        }
        tasks.sort(Comparator.comparingInt((Task task) -> task.getDesc().priority()).reversed());
        eventBus.register(this);
    }

    public void stop() {
        eventBus.unregister(this);
        tasks.forEach(eventBus::unregister);
        tasks.clear();
        currentTask = null;
    }

    @Subscribe
    public void onGameTick(GameTick event) {
        for (Task task : tasks) {
            if (task.holdsTick()) {
                return;
            }
        }
        for (Task task : tasks) {
            try {
                if (task.run()) {
                    currentTask = task.getDesc().name();
                    if (task.getDesc().blocking()) {
                        return;
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    public String getCurrentTask() {
        return currentTask;
    }
}
