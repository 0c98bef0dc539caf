// Stand-in for the game client: the world's collision map with the loaded scene's; the stand-in world has no walls.
package net.unethicalite.api.movement.pathfinder;

public class LocalCollisionMap implements CollisionMap {
    public LocalCollisionMap(GlobalCollisionMap global, boolean doors) {
    }
}
