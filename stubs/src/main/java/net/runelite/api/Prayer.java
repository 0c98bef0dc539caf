// Stand-in for the game client: prayers.
package net.runelite.api;

public enum Prayer {
    PROTECT_FROM_MAGIC,
    PROTECT_FROM_MISSILES,
    PROTECT_FROM_MELEE,
    PIETY,
    RIGOUR,
    AUGURY
}
