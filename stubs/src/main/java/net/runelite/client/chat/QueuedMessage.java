// Stand-in for the game client: a chat message waiting to be shown.
package net.runelite.client.chat;

import net.runelite.api.ChatMessageType;

public class QueuedMessage {
    private final ChatMessageType type;
    private final String runeLiteFormattedMessage;

    private QueuedMessage(ChatMessageType type, String runeLiteFormattedMessage) {
        this.type = type;
        this.runeLiteFormattedMessage = runeLiteFormattedMessage;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return type + ": " + runeLiteFormattedMessage;
    }

    /**
     * This builder sets only type and runeLiteFormattedMessage, whereas RuneLite's also takes
     * value, name, sender and timestamp.
     */
    public static class Builder {
        private ChatMessageType type;
        private String runeLiteFormattedMessage;

        public Builder type(ChatMessageType type) {
            this.type = type;
            return this;
        }

        public Builder runeLiteFormattedMessage(String message) {
            this.runeLiteFormattedMessage = message;
            return this;
        }

        public QueuedMessage build() {
            return new QueuedMessage(type, runeLiteFormattedMessage);
        }
    }
}
