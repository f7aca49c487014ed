// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.server.packs.repository;

public interface PackSource {
    PackSource BUILT_IN = new PackSource() {};
}
