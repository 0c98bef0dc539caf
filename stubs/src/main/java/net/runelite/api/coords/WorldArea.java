// Stand-in for the game client: an area of tiles, here the one tile it was made from.
package net.runelite.api.coords;

public class WorldArea {
    private final WorldPoint tile;

    public WorldArea(WorldPoint tile) {
        this.tile = tile;
    }

    public WorldPoint toWorldPoint() {
        return tile;
    }
}
