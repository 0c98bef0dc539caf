// Stand-in for the game client: a stored set of choices, of which one is selected.
package net.runelite.client.config;

public class ConfigStorageBox<T> {
    private final T selected;

    public ConfigStorageBox(T selected) {
        this.selected = selected;
    }

    public T selected(Class<T> type) {
        return type.cast(selected);
    }
}
