// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.tags;

import java.util.*;
import java.util.concurrent.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;

public final class TagKey<T> {
    private static final Map<String, TagKey<?>> TAGS = new ConcurrentHashMap<>();
    private final ResourceKey<? extends Registry<T>> registry;
    private final ResourceLocation location;
    private final Set<Object> members = Collections.newSetFromMap(new ConcurrentHashMap<>());

    private TagKey(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        this.registry = registry;
        this.location = location;
    }

    @SuppressWarnings("unchecked")
    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return (TagKey<T>) TAGS.computeIfAbsent(registry.location() + "#" + location, k -> new TagKey<>(registry, location));
    }

    /**
     * The game's TagKey holds no members and has no such method; membership is checked through
     * registry holders.
     */
    public boolean contains(Object value) { return members.contains(value); }

    @SafeVarargs
    final TagKey<T> with(T... values) {
        Collections.addAll(members, values);
        return this;
    }

    @Override public String toString() { return "TagKey[" + registry.location() + " / " + location + "]"; }
}
