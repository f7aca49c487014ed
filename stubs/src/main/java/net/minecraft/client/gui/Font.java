// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.client.gui;

import net.minecraft.network.chat.*;

public class Font {
    public final int lineHeight = 9;

    /**
     * Every character counts 6 wide here, unlike the real Font, which measures each glyph.
     */
    public int width(String text) { return text.length() * 6; }
    public int width(Component text) { return width(text.getString()); }
}
