// Stand-in for the game client: the special attack.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Combat {
    public static int getSpecEnergy() {
        return Static.getClient().specEnergy;
    }

    public static boolean isSpecEnabled() {
        return Static.getClient().specEnabled;
    }

    public static void toggleSpec() {
        Static.getClient().specEnabled = !Static.getClient().specEnabled;
        Static.getClient().actions.add("toggle spec");
    }
}
