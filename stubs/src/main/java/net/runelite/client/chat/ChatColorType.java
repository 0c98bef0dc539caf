// Stand-in for the game client: colours of chat text.
package net.runelite.client.chat;

public enum ChatColorType {
    NORMAL,
    HIGHLIGHT
}
