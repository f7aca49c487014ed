// Stand-in for the host (Minecraft 1.21.1): chat text.
package net.minecraft.network.chat;

import java.util.List;

import com.mojang.brigadier.Message;

public interface Component extends Message {
    /** The text with translations resolved, siblings included. */
    @Override String getString();

    Style getStyle();

    List<Component> getSiblings();

    static MutableComponent literal(String text) { return new MutableComponent(text, null, new Object[0]); }
    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(null, key, args); }
    static MutableComponent empty() { return literal(""); }

    default MutableComponent copy() {
        MutableComponent copy = ((MutableComponent) this).plainCopy().setStyle(getStyle());
        getSiblings().forEach(copy::append);
        return copy;
    }
}
