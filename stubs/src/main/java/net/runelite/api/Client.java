// Stand-in for the game client: holds a small world and records every action taken in it.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;

public class Client {
    public Player localPlayer;
    public GameState gameState = GameState.LOGGED_IN;
    public boolean inInstancedRegion;
    public boolean bankOpen;
    public boolean specEnabled;
    public boolean runEnabled;
    public int specEnergy = 100;
    public int runEnergy = 100;
    public final List<NPC> npcs = new ArrayList<>();
    public final List<TileObject> objects = new ArrayList<>();
    public final List<Item> inventory = new ArrayList<>();
    public final List<Item> equipment = new ArrayList<>();
    public final List<Item> bank = new ArrayList<>();
    public final List<String> dialogOptions = new ArrayList<>();
    public final Map<Integer, Integer> varbits = new HashMap<>();
    public final Map<Integer, Widget> widgets = new HashMap<>();
    public final Map<Integer, EnumComposition> enums = new HashMap<>();
    public final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
    public final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
    public final Set<Prayer> activePrayers = EnumSet.noneOf(Prayer.class);
    public final List<String> actions = new ArrayList<>();

    public Player getLocalPlayer() {
        return localPlayer;
    }

    public GameState getGameState() {
        return gameState;
    }

    public boolean isInInstancedRegion() {
        return inInstancedRegion;
    }

    public int getVarbitValue(int varbit) {
        // Unset varbits always read 0 here, where the real client reads each one from the game's
        // state.
        return varbits.getOrDefault(varbit, 0);
    }

    public Widget getWidget(int id) {
        return widgets.get(id);
    }

    public Widget getWidget(WidgetInfo widgetInfo) {
        return getWidget(widgetInfo.getId());
    }

    public EnumComposition getEnum(int id) {
        return enums.get(id);
    }

    public int getRealSkillLevel(Skill skill) {
        // A skill with no level set reads as 99 here, where the real client gives the player's
        // actual level.
        return levels.getOrDefault(skill, 99);
    }

    public int getBoostedSkillLevel(Skill skill) {
        return boostedLevels.getOrDefault(skill, getRealSkillLevel(skill));
    }

    // The regions loaded around the player: those within 52 tiles of its tile
    public int[] getMapRegions() {
        WorldPoint tile = localPlayer.getWorldLocation();
        Set<Integer> regions = new TreeSet<>();
        for (int x = (tile.getX() - 52) >> 6; x <= (tile.getX() + 52) >> 6; x++) {
            for (int y = (tile.getY() - 52) >> 6; y <= (tile.getY() + 52) >> 6; y++) {
                regions.add(x << 8 | y);
            }
        }
        return regions.stream().mapToInt(Integer::intValue).toArray();
    }

    public void forcedLogoutWildy() {
        WorldPoint tile = localPlayer.getWorldLocation();
        if (tile.getX() >= 2944 && tile.getX() <= 3391 && tile.getY() >= 3520 && tile.getY() <= 3967) {
            gameState = GameState.LOGIN_SCREEN;
        }
    }
}
