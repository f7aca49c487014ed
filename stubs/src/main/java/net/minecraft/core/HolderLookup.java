// Stand-in for the host (Minecraft 1.21.1): a lookup of registry entries.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public interface HolderLookup<T> {
    Optional<Holder.Reference<T>> get(ResourceKey<T> key);

    interface Provider {
        <T> Optional<? extends HolderLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> registry);
    }
}
