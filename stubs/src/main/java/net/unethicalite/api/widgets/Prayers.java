// Stand-in for the game client: prayer points and the active prayers.
package net.unethicalite.api.widgets;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public class Prayers {
    public static int getPoints() {
        return Static.getClient().getBoostedSkillLevel(Skill.PRAYER);
    }

    public static boolean anyActive() {
        return !Static.getClient().activePrayers.isEmpty();
    }

    public static void disableAll() {
        Static.getClient().activePrayers.clear();
        Static.getClient().actions.add("prayers off");
    }

    public static void flick(List<Prayer> prayers) {
        Client client = Static.getClient();
        client.activePrayers.clear();
        client.activePrayers.addAll(prayers);
        client.actions.add("prayers " + prayers);
    }
}
