// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.network.chat;

import net.minecraft.*;
import org.jetbrains.annotations.*;

public record Style(@Nullable TextColor color, boolean bold, boolean italic, boolean obfuscated) {
    public static final Style EMPTY = new Style(null, false, false, false);

    public boolean isObfuscated() { return obfuscated; }
    public Style withColor(int rgb) { return new Style(TextColor.fromRgb(rgb), bold, italic, obfuscated); }
    public Style withBold(boolean b) { return new Style(color, b, italic, obfuscated); }

    public Style applyFormat(ChatFormatting format) {
        return switch (format) {
            case BOLD -> withBold(true);
            case ITALIC -> new Style(color, bold, true, obfuscated);
            case OBFUSCATED -> new Style(color, bold, italic, true);
            case RESET -> EMPTY;
            // Underline and strikethrough fall through to this and are dropped, while Minecraft's
            // Style records them.
            default -> format.isColor() ? withColor(format.getColor()) : this;
        };
    }
}
