// Stand-in for the game client: a dialog that offers options.
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

public class Dialog {
    public static boolean isViewingOptions() {
        return !Static.getClient().dialogOptions.isEmpty();
    }

    public static void chooseOption(int index) {
        Static.getClient().actions.add("option " + Static.getClient().dialogOptions.get(index - 1));
    }
}
