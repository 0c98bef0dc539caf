// Stand-in for the game client: an interface component; its clicks are recorded.
package net.runelite.api.widgets;

import java.util.Arrays;

import net.unethicalite.api.Interactable;
import net.unethicalite.client.Static;

public class Widget extends Interactable {
    private final int id;
    private final int modelId;
    public boolean hidden;

    public Widget(int group, int child, int modelId, String... actions) {
        super("Widget " + group + ":" + child, actions);
        this.id = group << 16 | child;
        this.modelId = modelId;
    }

    public int getId() {
        return id;
    }

    public int getModelId() {
        return modelId;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void interact(int... numbers) {
        // Only records the click and its numbers in the client's action list, rather than
        // performing it.
        Static.getClient().actions.add(getName() + ": " + Arrays.toString(numbers));
    }
}
