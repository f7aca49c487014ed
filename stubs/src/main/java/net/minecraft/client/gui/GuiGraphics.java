// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.network.chat.*;

public class GuiGraphics {
    public final List<Drawn> strings = new ArrayList<>();
    public final List<int[]> fills = new ArrayList<>();
    private final int width;
    private final int height;

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public record Drawn(Component text, int x, int y, int color) {}

    public int guiWidth() { return width; }
    public int guiHeight() { return height; }
    public void fill(int x1, int y1, int x2, int y2, int color) { fills.add(new int[] {x1, y1, x2, y2, color}); }

    /**
     * Records the text, position and color instead of drawing, and ignores the shadow flag.
     */
    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        strings.add(new Drawn(text, x, y, color));
        return x + font.width(text);
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        return drawString(font, Component.literal(text), x, y, color, shadow);
    }
}
