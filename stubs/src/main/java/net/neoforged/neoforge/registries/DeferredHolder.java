// Stand-in for NeoForge 21.1 (the host).
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceKey<R> key;

    protected DeferredHolder(ResourceKey<R> key) { this.key = key; }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<R> key) { return new DeferredHolder<>(key); }

    @SuppressWarnings("unchecked")
    @Override
    public T value() {
        // Looks up the registry on every call; NeoForge binds the holder once and reuses it.
        Object registry = BuiltInRegistries.REGISTRY.get(key.registry());
        Object value = registry == null ? null : ((net.minecraft.core.Registry<R>) registry).getOptional(key.location()).orElse(null);
        if (value == null) throw new NullPointerException("Registry object not present: " + key.location());
        return (T) value;
    }

    @Override public T get() { return value(); }
    public ResourceKey<R> getKey() { return key; }
    public ResourceLocation getId() { return key.location(); }
    @Override public Optional<ResourceKey<R>> unwrapKey() { return Optional.of(key); }
    @Override public String toString() { return "DeferredHolder{" + key + "}"; }
}
