// Stand-in for the game client: a panel that draws its parts one under the other.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class PanelComponent implements LayoutableRenderableEntity {
    private final List<LayoutableRenderableEntity> children = new ArrayList<>();
    private Rectangle border = new Rectangle();
    private Dimension preferredSize = new Dimension();

    public List<LayoutableRenderableEntity> getChildren() {
        return children;
    }

    public void setBorder(Rectangle border) {
        this.border = border;
    }

    public void setPreferredSize(Dimension preferredSize) {
        this.preferredSize = preferredSize;
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        // No background is drawn here, where RuneLite's panel fills one behind its children.
        int height = border.y;
        graphics.translate(border.x, border.y);
        for (LayoutableRenderableEntity child : children) {
            int lineHeight = child.render(graphics).height;
            graphics.translate(0, lineHeight);
            height += lineHeight;
        }
        graphics.translate(-border.x, -height);
        return new Dimension(preferredSize.width, height + border.height);
    }
}
