// Stand-in for the game client: the client's state.
package net.unethicalite.api.game;

import net.runelite.api.GameState;
import net.unethicalite.client.Static;

public class Game {
    public static GameState getState() {
        return Static.getClient().getGameState();
    }
}
