// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.network.chat;

import com.mojang.brigadier.*;
import java.util.*;

public interface Component extends Message {
    @Override String getString();

    Style getStyle();

    List<Component> getSiblings();

    static MutableComponent literal(String text) { return new MutableComponent(text, null, new Object[0]); }
    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(null, key, args); }
    static MutableComponent empty() { return literal(""); }
}
