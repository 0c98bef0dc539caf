// Stand-in for the game client: prints and keeps the chat messages queued.
package net.runelite.client.chat;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageManager {
    public final List<String> queued = new ArrayList<>();

    public void queue(QueuedMessage message) {
        // Prints and keeps the message text; unlike RuneLite's manager, nothing here ever reaches
        // a chat box.
        System.out.println("chat " + message);
        queued.add(message.toString());
    }
}
