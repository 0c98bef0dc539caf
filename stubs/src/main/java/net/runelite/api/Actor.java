// Stand-in for the game client: a player or NPC in the world.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Interactable;

/**
 * Unlike RuneLite's Actor interface, this stub keeps state in public, hand-set fields.
 */
public abstract class Actor extends Interactable implements Locatable {
    public WorldPoint location;
    public Actor interacting;
    public int healthRatio = -1;
    public boolean dead;
    public boolean moving;

    protected Actor(String name, WorldPoint location, String... actions) {
        super(name, actions);
        this.location = location;
    }

    @Override
    public WorldPoint getWorldLocation() {
        return location;
    }

    public Actor getInteracting() {
        return interacting;
    }

    public int getHealthRatio() {
        return healthRatio;
    }

    public boolean isDead() {
        return dead;
    }

    public boolean isMoving() {
        return moving;
    }
}
