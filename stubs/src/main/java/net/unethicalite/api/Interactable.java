// Stand-in for the game client: a named thing with menu actions; a click on an offered action is recorded.
package net.unethicalite.api;

import java.util.Arrays;
import java.util.List;

import net.unethicalite.client.Static;

public abstract class Interactable {
    private final String name;
    private final List<String> actions;

    protected Interactable(String name, String... actions) {
        this.name = name;
        this.actions = Arrays.asList(actions);
    }

    public String getName() {
        return name;
    }

    public boolean hasAction(String... names) {
        return Arrays.stream(names).anyMatch(actions::contains);
    }

    public void interact(String action) {
        // Records the click in the client's action list rather than performing it in the game.
        if (actions.contains(action)) {
            Static.getClient().actions.add(name + ": " + action);
        }
    }
}
