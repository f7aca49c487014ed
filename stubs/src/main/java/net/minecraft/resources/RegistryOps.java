// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.resources;

import com.mojang.datafixers.util.*;
import com.mojang.serialization.*;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import net.minecraft.core.*;

public final class RegistryOps<T> implements DynamicOps<T> {
    private final DynamicOps<T> delegate;
    private final Function<ResourceKey<? extends Registry<?>>, Optional<? extends Registry<?>>> registries;

    public RegistryOps(DynamicOps<T> delegate, Function<ResourceKey<? extends Registry<?>>, Optional<? extends Registry<?>>> registries) {
        this.delegate = delegate;
        this.registries = registries;
    }

    @SuppressWarnings("unchecked")
    public <E> Optional<Holder.Reference<E>> getter(ResourceKey<? extends Registry<E>> registry, ResourceLocation id) {
        return registries.apply(registry).flatMap(r -> ((Registry<E>) r).getHolder(ResourceKey.create(registry, id)));
    }

    @Override public DataResult<Number> getNumberValue(T input) { return delegate.getNumberValue(input); }
    @Override public DataResult<Boolean> getBooleanValue(T input) { return delegate.getBooleanValue(input); }
    @Override public DataResult<String> getStringValue(T input) { return delegate.getStringValue(input); }
    @Override public DataResult<Stream<T>> getStream(T input) { return delegate.getStream(input); }
    @Override public DataResult<Stream<Pair<T, T>>> getMapValues(T input) { return delegate.getMapValues(input); }
    @Override public DataResult<T> get(T input, String key) { return delegate.get(input, key); }
    @Override public T remove(T input, String key) { return delegate.remove(input, key); }
}
