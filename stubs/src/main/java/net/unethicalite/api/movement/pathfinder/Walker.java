// Stand-in for the game client: walks a path of tiles, here in straight steps.
package net.unethicalite.api.movement.pathfinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.movement.Movement;

public class Walker {
    public static List<WorldPoint> calculateTilePath(List<WorldPoint> starts, WorldArea destination, CollisionMap map) {
        WorldPoint tile = starts.get(0);
        WorldPoint end = destination.toWorldPoint();
        List<WorldPoint> path = new ArrayList<>(List.of(tile));
        while (!tile.equals(end)) {
            tile = new WorldPoint(tile.getX() + Integer.signum(end.getX() - tile.getX()),
                    tile.getY() + Integer.signum(end.getY() - tile.getY()), end.getPlane());
            path.add(tile);
        }
        return path;
    }

    public static void walkAlong(List<WorldPoint> path, Map<?, ?> transports) {
        Movement.walkTo(path.get(path.size() - 1));
    }
}
