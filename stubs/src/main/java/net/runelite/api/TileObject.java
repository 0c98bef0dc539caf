// Stand-in for the game client: an object on a tile.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Interactable;

/**
 * Unlike RuneLite's interface, this stub fixes the object's location.
 */
public class TileObject extends Interactable implements Locatable {
    private final WorldPoint location;

    public TileObject(String name, WorldPoint location, String... actions) {
        super(name, actions);
        this.location = location;
    }

    @Override
    public WorldPoint getWorldLocation() {
        return location;
    }

    public int distanceTo(WorldPoint point) {
        return location.distanceTo(point);
    }
}
