// Stand-in for the game client: the world's collision map.
package net.unethicalite.api.movement.pathfinder;

public class GlobalCollisionMap implements CollisionMap {
}
