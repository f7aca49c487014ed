// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.levelgen.*;

public class ServerChunkCache {
    private final ChunkGenerator generator;
    private final RandomState randomState;

    public ServerChunkCache(ChunkGenerator generator, RandomState randomState) {
        this.generator = generator;
        this.randomState = randomState;
    }

    public ChunkGenerator getGenerator() { return generator; }
    public RandomState randomState() { return randomState; }
}
