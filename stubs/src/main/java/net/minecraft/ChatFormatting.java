// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft;

import org.jetbrains.annotations.*;

public enum ChatFormatting {
    BLACK('0', 0x000000), DARK_GRAY('8', 0x555555), GRAY('7', 0xAAAAAA), WHITE('f', 0xFFFFFF), YELLOW('e', 0xFFFF55),
    RED('c', 0xFF5555), GREEN('a', 0x55FF55), AQUA('b', 0x55FFFF), GOLD('6', 0xFFAA00),
    OBFUSCATED('k', null), BOLD('l', null), STRIKETHROUGH('m', null), UNDERLINE('n', null), ITALIC('o', null), RESET('r', null);

    private final char code;
    private final @Nullable Integer color;

    ChatFormatting(char code, @Nullable Integer color) {
        this.code = code;
        this.color = color;
    }

    public @Nullable Integer getColor() { return color; }
    public boolean isColor() { return color != null; }
    @Override public String toString() { return "\u00a7" + code; }

    public static @Nullable String stripFormatting(@Nullable String text) {
        return text == null ? null : text.replaceAll("(?i)\u00a7[0-9A-FK-OR]", "");
    }
}
