// Stand-in for the game client: skills.
package net.runelite.api;

public enum Skill {
    HITPOINTS,
    MAGIC,
    PRAYER
}
