// Stand-in for the host program: loads a plug-in into a small world, as the game client does, and plays a few ticks.
package gg.normetro.client;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.SquirePlugin;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.chat.ChatMessageManager;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.rs.api.RSClient;
import net.unethicalite.client.Static;

public class Launcher {
    public static void main(String[] args) {
        RSClient client = new RSClient();
        client.localPlayer = new Player("Squire", new WorldPoint(3565, 3300, 0));
        client.inventory.add(new Item(952, "Spade", 1, "Dig"));

        SquireBarrows plugin = new SquireBarrows();
        Injector injector = load(client, plugin);
        for (int tick = 1; tick <= 4; tick++) {
            injector.getInstance(EventBus.class).post(new GameTick());
            System.out.println("tick " + tick + ": " + plugin.getManager().getCurrentTask() + " " + client.actions);
            client.actions.clear();
        }
        plugin.shutDown();
        System.exit(0);
    }

    // Binds the world and the client's parts, then the plug-in in a child injector, and starts it
    public static Injector load(RSClient client, SquirePlugin plugin) {
        Static.setClient(client);
        Injector parent = Guice.createInjector(binder -> {
            binder.bind(Client.class).toInstance(client);
            binder.bind(EventBus.class).toInstance(new EventBus());
            binder.bind(ConfigManager.class).toInstance(new ConfigManager());
            binder.bind(OverlayManager.class).toInstance(new OverlayManager());
            binder.bind(ChatMessageManager.class).toInstance(new ChatMessageManager());
        });
        Injector injector = parent.createChildInjector(binder -> {
            binder.bind((Class<SquirePlugin>) plugin.getClass()).toInstance(plugin);
            binder.install(plugin);
        });
        injector.getInstance(EventBus.class).register(plugin);
        plugin.startUp();
        return injector;
    }
}
