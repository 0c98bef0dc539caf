// Stand-in for the game client: banks to walk to.
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

public enum BankLocation {
    CANIFIS_BANK(new WorldPoint(3512, 3480, 0)),
    VARROCK_WEST_BANK(new WorldPoint(3185, 3441, 0)),
    EDGEVILLE_BANK(new WorldPoint(3094, 3492, 0));

    private final WorldPoint location;

    BankLocation(WorldPoint location) {
        this.location = location;
    }

    public WorldPoint getLocation() {
        return location;
    }

    public static BankLocation getNearestCommon() {
        WorldPoint tile = Players.getLocal().getWorldLocation();
        return Arrays.stream(values()).min(Comparator.comparingInt(bank -> bank.location.distanceTo(tile))).orElseThrow();
    }
}
