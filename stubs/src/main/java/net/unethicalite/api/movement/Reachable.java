// Stand-in for the game client: what the player can reach; the stand-in world has no walls.
package net.unethicalite.api.movement;

import net.runelite.api.Locatable;
import net.unethicalite.api.entities.Players;

public class Reachable {
    private static final int REACH = 15;

    public static boolean isInteractable(Locatable target) {
        return target.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()) <= REACH;
    }
}
