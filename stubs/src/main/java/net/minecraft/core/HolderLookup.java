// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.core;

public interface HolderLookup<T> {
    interface Provider {
    }
}
