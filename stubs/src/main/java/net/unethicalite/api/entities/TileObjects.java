// Stand-in for the game client: the objects of the world; nearest means fewest tiles from the player.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.function.Predicate;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileObjects {
    public static TileObject getNearest(Predicate<TileObject> filter) {
        return Static.getClient().objects.stream().filter(filter)
                .min(Comparator.comparingInt(object -> object.distanceTo(Players.getLocal().getWorldLocation())))
                .orElse(null);
    }

    public static TileObject getNearest(String... names) {
        return getNearest(object -> Arrays.asList(names).contains(object.getName()));
    }

    public static TileObject getFirstSurrounding(WorldPoint point, int radius, String... names) {
        return Static.getClient().objects.stream()
                .filter(object -> object.distanceTo(point) <= radius && Arrays.asList(names).contains(object.getName()))
                .findFirst().orElse(null);
    }
}
