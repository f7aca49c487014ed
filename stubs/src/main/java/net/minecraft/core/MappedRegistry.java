// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.core;

import com.mojang.serialization.*;
import java.util.*;
import java.util.stream.*;
import net.minecraft.resources.*;
import org.jetbrains.annotations.*;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final @Nullable ResourceLocation defaultId;

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this(key, null);
    }

    public MappedRegistry(ResourceKey<? extends Registry<T>> key, @Nullable ResourceLocation defaultId) {
        this.key = key;
        this.defaultId = defaultId;
    }

    /**
     * No freeze check applies, and a second registration under an id rebinds that id's holder to
     * the new value; Minecraft rejects writes once a registry is frozen.
     */
    public Holder.Reference<T> register(ResourceKey<T> key, T value) {
        Holder.Reference<T> holder = byId.computeIfAbsent(key.location(), id -> new Holder.Reference<>(key, value));
        if (holder.value() != value) byValue.remove(holder.value());
        holder.bindValue(value);
        byValue.put(value, holder);
        if (value instanceof Bound bound) bound.bind(holder);
        return holder;
    }

    public interface Bound {
        void bind(Holder.Reference<?> holder);
    }

    @Override public ResourceKey<? extends Registry<T>> key() { return key; }

    /**
     * Any registry given a defaultId falls back to it for a missing id here; Minecraft keeps that
     * behaviour to DefaultedMappedRegistry.
     */
    @Override public @Nullable T get(@Nullable ResourceLocation id) {
        Holder.Reference<T> holder = id == null ? null : byId.get(id);
        if (holder == null && defaultId != null && byId.containsKey(defaultId)) return byId.get(defaultId).value();
        return holder == null ? null : holder.value();
    }

    @Override public Optional<T> getOptional(@Nullable ResourceLocation id) {
        Holder.Reference<T> holder = id == null ? null : byId.get(id);
        return holder == null ? Optional.empty() : Optional.of(holder.value());
    }

    @Override public @Nullable T get(@Nullable ResourceKey<T> key) { return key == null ? null : getOptional(key.location()).orElse(null); }
    @Override public @Nullable ResourceLocation getKey(T value) { Holder.Reference<T> h = byValue.get(value); return h == null ? defaultId : h.key().location(); }
    @Override public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key) { return Optional.ofNullable(byId.get(key.location())); }
    @Override public Holder<T> wrapAsHolder(T value) { Holder<T> h = byValue.get(value); return h == null ? Holder.direct(value) : h; }
    @Override public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }
    @Override public boolean containsKey(ResourceKey<T> key) { return byId.containsKey(key.location()); }
    @Override public Set<ResourceKey<T>> registryKeySet() { return byId.values().stream().map(Holder.Reference::key).collect(Collectors.toSet()); }
    @Override public Stream<Holder.Reference<T>> holders() { return byId.values().stream(); }
    @Override public Iterator<T> iterator() { return stream().iterator(); }

    @Override public Codec<T> byNameCodec() {
        return ResourceLocation.CODEC.comapFlatMap(
                id -> getOptional(id).map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Unknown registry key in " + key.location() + ": " + id)),
                this::getKey);
    }

    @Override public String toString() { return "Registry[" + key.location() + "]"; }
}
