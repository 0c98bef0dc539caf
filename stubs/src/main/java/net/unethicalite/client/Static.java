// Stand-in for the game client: the client that every query reads.
package net.unethicalite.client;

import net.runelite.rs.api.RSClient;
import net.unethicalite.api.movement.pathfinder.CollisionMap;
import net.unethicalite.api.movement.pathfinder.GlobalCollisionMap;
import net.unethicalite.api.movement.pathfinder.LocalCollisionMap;

public class Static {
    private static RSClient client;

    public static RSClient getClient() {
        return client;
    }

    public static void setClient(RSClient client) {
        Static.client = client;
    }

    public static CollisionMap getGlobalCollisionMap() {
        return new GlobalCollisionMap();
    }

    public static Object getGlobalWithLocalCollisions() {
        return new LocalCollisionMap(new GlobalCollisionMap(), true);
    }
}
