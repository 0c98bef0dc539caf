// Stand-in for the game client: the world's collision map with the loaded scene's.
package net.unethicalite.api.movement.pathfinder;

public class LocalCollisionMap implements CollisionMap {
    private final GlobalCollisionMap global;
    private final boolean doors;

    public LocalCollisionMap(GlobalCollisionMap global, boolean doors) {
        this.global = global;
        this.doors = doors;
    }
}
