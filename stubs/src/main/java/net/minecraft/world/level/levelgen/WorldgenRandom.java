// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.levelgen;

import net.minecraft.util.*;

public class WorldgenRandom extends LegacyRandomSource {
    /**
     * Takes one value from source and then runs on its own, while the game's class passes every
     * draw and reseed on to source.
     */
    public WorldgenRandom(RandomSource source) {
        super(source.nextLong());
    }

    public long setDecorationSeed(long levelSeed, int minX, int minZ) {
        setSeed(levelSeed);
        long a = nextLong() | 1L, b = nextLong() | 1L;
        long seed = (long) minX * a + (long) minZ * b ^ levelSeed;
        setSeed(seed);
        return seed;
    }

    public void setFeatureSeed(long decorationSeed, int index, int step) {
        setSeed(decorationSeed + index + 10000L * step);
    }
}
