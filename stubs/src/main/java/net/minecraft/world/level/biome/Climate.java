// Stand-in for Minecraft 1.21.1 (the host): climate sampling (unused by the forest).
package net.minecraft.world.level.biome;

public final class Climate {
    private Climate() {}

    public interface Sampler {}
}
