// Stand-in for the game client: a line of a panel, text on the left and on the right.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;

public class LineComponent implements LayoutableRenderableEntity {
    private final String left;
    private final String right;

    private LineComponent(String left, String right) {
        this.left = left;
        this.right = right;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        int height = graphics.getFontMetrics().getHeight();
        // Draws both texts as one string from x 0, where RuneLite's line puts the right text
        // against the panel's right edge.
        graphics.drawString(left + " " + right, 0, height);
        return new Dimension(graphics.getFontMetrics().stringWidth(left + " " + right), height);
    }

    public static class Builder {
        private String left = "";
        private String right = "";

        public Builder left(String left) {
            this.left = left;
            return this;
        }

        public Builder right(String right) {
            this.right = right;
            return this;
        }

        public LineComponent build() {
            return new LineComponent(left, right);
        }
    }
}
