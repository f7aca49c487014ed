// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.util;

import net.minecraft.world.level.levelgen.*;

public interface RandomSource {
    static RandomSource create() { return new LegacyRandomSource(RandomSupport.generateUniqueSeed()); }
    static RandomSource create(long seed) { return new LegacyRandomSource(seed); }

    void setSeed(long seed);
    int nextInt(int bound);
    long nextLong();
    boolean nextBoolean();
    float nextFloat();
    double nextDouble();
}
