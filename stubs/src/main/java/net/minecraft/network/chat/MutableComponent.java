// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.network.chat;

import java.util.*;
import java.util.function.*;
import net.minecraft.*;
import net.minecraft.locale.*;
import org.jetbrains.annotations.*;

public class MutableComponent implements Component {
    private final @Nullable String text;
    private final @Nullable String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(@Nullable String text, @Nullable String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public @Nullable String getKey() { return key; }
    @Override public Style getStyle() { return style; }
    @Override public List<Component> getSiblings() { return siblings; }
    public MutableComponent setStyle(Style style) { this.style = style; return this; }
    public MutableComponent withStyle(UnaryOperator<Style> change) { return setStyle(change.apply(style)); }
    public MutableComponent withColor(int rgb) { return setStyle(style.withColor(rgb)); }
    public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }

    public MutableComponent withStyle(ChatFormatting... formats) {
        for (ChatFormatting format : formats) style = style.applyFormat(format);
        return this;
    }

    /**
     * This formats the stringified arguments with String.format, so any specifier other than %s
     * fails and gives back the bare pattern; Minecraft uses its own parser, which accepts only %s,
     * %n$s and %%.
     */
    public String getContentsString() {
        if (text != null) return text;
        Object[] resolved = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toArray();
        String pattern = Language.getInstance().getOrDefault(key);
        try {
            return String.format(pattern, resolved);
        } catch (java.util.IllegalFormatException e) {
            return pattern;
        }
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(getContentsString());
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }

    @Override public String toString() { return getString(); }
}
