// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.levelgen;

import java.util.*;
import java.util.concurrent.*;
import net.minecraft.resources.*;

public final class RandomState {
    private final long seed;
    private final Map<ResourceLocation, PositionalRandomFactory> factories = new ConcurrentHashMap<>();

    private RandomState(long seed) {
        this.seed = seed;
    }

    public static RandomState create(long seed) {
        return new RandomState(seed);
    }

    /**
     * Factories here come from the stub's own seed mixing, so their values will not match the
     * game's for the same seed and id.
     */
    public PositionalRandomFactory getOrCreateRandomFactory(ResourceLocation id) {
        return factories.computeIfAbsent(id, key -> {
            long base = RandomSupport.mixStafford13(seed ^ RandomSupport.mixStafford13(key.toString().hashCode()));
            return (x, y, z) -> new LegacyRandomSource(RandomSupport.mixStafford13(
                    base ^ RandomSupport.mixStafford13(x * 3129871L ^ z * 116129781L ^ (long) y * 0x9E3779B97F4A7C15L)));
        });
    }
}
