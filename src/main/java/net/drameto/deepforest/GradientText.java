package net.drameto.deepforest;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * Text coloured character by character through a run of colour stops.
 */
public final class GradientText {

    private GradientText() {}

    /** The text with its characters blended from the first colour stop to the last, in order. */
    public static MutableComponent of(String text, boolean bold, int... colors) {
        MutableComponent out = Component.empty();
        int last = Math.max(1, text.length() - 1);
        for (int i = 0; i < text.length(); i++) {
            float at = (float) i / last * (colors.length - 1);
            int stop = Math.min((int) at, colors.length - 2);
            int color = colors.length == 1 ? colors[0] : blend(colors[stop], colors[stop + 1], at - stop);
            out.append(Component.literal(String.valueOf(text.charAt(i))).withStyle(style -> style.withColor(color).withBold(bold)));
        }
        return out;
    }

    /** The text in one colour. */
    public static MutableComponent colored(String text, int color) {
        return Component.literal(text).withColor(color);
    }

    private static int blend(int from, int to, float t) {
        int r = Math.round(((from >> 16) & 0xFF) + (((to >> 16) & 0xFF) - ((from >> 16) & 0xFF)) * t);
        int g = Math.round(((from >> 8) & 0xFF) + (((to >> 8) & 0xFF) - ((from >> 8) & 0xFF)) * t);
        int b = Math.round((from & 0xFF) + ((to & 0xFF) - (from & 0xFF)) * t);
        return r << 16 | g << 8 | b;
    }
}
