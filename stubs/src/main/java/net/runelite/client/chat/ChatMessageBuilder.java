// Stand-in for the game client: builds a chat message with colour tags.
package net.runelite.client.chat;

public class ChatMessageBuilder {
    private final StringBuilder builder = new StringBuilder();

    public ChatMessageBuilder append(ChatColorType type) {
        // The name is lowercased here, as <colhighlight>, where RuneLite writes it as is,
        // <colHIGHLIGHT>.
        builder.append("<col").append(type.name().toLowerCase()).append('>');
        return this;
    }

    public ChatMessageBuilder append(String text) {
        builder.append(text);
        return this;
    }

    public String build() {
        return builder.toString();
    }
}
