// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.util;

import net.minecraft.world.level.levelgen.*;

public interface RandomSource {
    static RandomSource create() { return new LegacyRandomSource(RandomSupport.generateUniqueSeed()); }
    static RandomSource create(long seed) { return new LegacyRandomSource(seed); }

    void setSeed(long seed);
    int nextInt();
    int nextInt(int bound);
    long nextLong();
    boolean nextBoolean();
    float nextFloat();
    double nextDouble();
    double nextGaussian();

    default int nextInt(int origin, int bound) { return origin + nextInt(bound - origin); }
    default int nextIntBetweenInclusive(int min, int max) { return nextInt(max - min + 1) + min; }
    default RandomSource fork() { return create(nextLong()); }
}
