// Stand-in for the game client: the player's house, an instanced region with a pool.
package net.unethicalite.api.game;

import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.client.Static;

public class House {
    public static boolean isInside() {
        return Static.getClient().isInInstancedRegion();
    }

    public static boolean isPoolDrinkUseful() {
        return Prayers.getPoints() < Skills.getLevel(Skill.PRAYER)
                || Skills.getBoostedLevel(Skill.HITPOINTS) < Skills.getLevel(Skill.HITPOINTS)
                || Combat.getSpecEnergy() < 100;
    }

    public static boolean drinkFromPool() {
        TileObject pool = TileObjects.getNearest(object -> object.hasAction("Drink"));
        if (pool == null) {
            return false;
        }
        pool.interact("Drink");
        return true;
    }
}
