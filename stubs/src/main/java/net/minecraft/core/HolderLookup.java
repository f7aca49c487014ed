// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;

public interface HolderLookup<T> {
    Optional<Holder.Reference<T>> get(ResourceKey<T> key);

    interface Provider {
        <T> Optional<? extends HolderLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> registry);
    }
}
