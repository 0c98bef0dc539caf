/*
 * Each test gets a fresh stub client and plug-in loaded through Launcher.load. The helpers post a
 * game tick, read the running task, write config, mark brothers killed and spawn an attacking NPC.
 * Every field is rebuilt before each test, so no state carries over between tests.
 */
package gg.normetro.barrows;

import barrows.tasks.Brother;

import com.google.inject.Injector;

import gg.normetro.client.Launcher;

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.eventbus.EventBus;
import net.runelite.rs.api.RSClient;

import org.junit.Before;

// Loads the plug-in into a fresh world as the client does; each test fills the world in
public abstract class PluginTestBase {
    /**
     * This is the start tile above ground, near the mounds but not on any of them.
     */
    protected static final WorldPoint HILLS = new WorldPoint(3565, 3300, 0);
    /**
     * This is a tile inside the crypts; tests move the player here to run the in-crypt tasks.
     */
    protected static final WorldPoint CRYPT = new WorldPoint(3556, 9700, 0);
    /**
     * This tile is outside the Barrows area; moving here triggers the end-of-trip reset and the
     * walk back.
     */
    protected static final WorldPoint AWAY = new WorldPoint(3200, 3200, 0);

    protected RSClient client;
    protected Player player;
    protected SquireBarrows plugin;
    protected Injector injector;

    @Before
    public void load() {
        client = new RSClient();
        player = new Player("Squire", HILLS);
        client.localPlayer = player;
        client.runEnabled = true;
        plugin = new SquireBarrows();
        injector = Launcher.load(client, plugin);
    }

    protected void tick() {
        // The list is cleared before posting, so afterwards client.actions holds only what this
        // tick did.
        client.actions.clear();
        injector.getInstance(EventBus.class).post(new GameTick());
    }

    protected String currentTask() {
        return plugin.getManager().getCurrentTask();
    }

    protected void set(String key, Object value) {
        // The group name must match the config's "squirebarrows" group, or the plugin never reads
        // the value.
        injector.getInstance(ConfigManager.class).setConfiguration("squirebarrows", key, value);
    }

    protected <T> void setBox(String key, T selected) {
        set(key, new ConfigStorageBox<>(selected));
    }

    protected void kill(Brother... brothers) {
        for (Brother brother : brothers) {
            // A value of 1 at the brother's killed varbit is what the plugin reads as a kill.
            client.varbits.put(brother.getKilledVarbit(), 1);
        }
    }

    protected NPC attacker(String name) {
        // The NPC is placed one tile east of the player, set to interact with the player and given
        // "Attack", so the combat tasks treat it as an attacker.
        NPC npc = new NPC(name, new WorldPoint(player.getWorldLocation().getX() + 1, player.getWorldLocation().getY(), 0), "Attack");
        npc.interacting = player;
        client.npcs.add(npc);
        return npc;
    }
}
