// Stand-in for the game client: which tiles can be walked; the stand-in world has no walls.
package net.unethicalite.api.movement.pathfinder;

public interface CollisionMap {
}
