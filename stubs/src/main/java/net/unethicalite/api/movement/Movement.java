// Stand-in for the game client: walking and running; a walk puts the player on its destination.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

public class Movement {
    public static void walkTo(WorldPoint destination) {
        Players.getLocal().location = destination;
        Static.getClient().actions.add("walk " + destination);
    }

    public static void walkTo(BankLocation bank) {
        walkTo(bank.getLocation());
    }

    public static boolean shouldWalk() {
        return !Players.getLocal().isMoving();
    }

    public static boolean isRunEnabled() {
        return Static.getClient().runEnabled;
    }

    public static int getRunEnergy() {
        return Static.getClient().runEnergy;
    }

    public static void toggleRun() {
        Static.getClient().runEnabled = !Static.getClient().runEnabled;
        Static.getClient().actions.add("toggle run");
    }
}
