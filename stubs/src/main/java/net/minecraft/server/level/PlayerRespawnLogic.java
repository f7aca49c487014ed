// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.server.level;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.levelgen.*;
import org.jetbrains.annotations.*;

public class PlayerRespawnLogic {
    protected static @Nullable BlockPos getOverworldRespawnPos(ServerLevel level, int x, int z) {
        // Takes the motion-blocking height plus one with no further checks, where Minecraft also
        // rejects fluid-topped columns and needs a full-faced block below.
        int y = level.getChunk(x >> 4, z >> 4).getHeight(Heightmap.Types.MOTION_BLOCKING, x & 15, z & 15) + 1;
        return y <= level.getMinBuildHeight() ? null : new BlockPos(x, y, z);
    }

    public static @Nullable BlockPos getSpawnPosInChunk(ServerLevel level, ChunkPos chunk) {
        for (int x = chunk.getMinBlockX(); x <= chunk.getMaxBlockX(); x++) {
            for (int z = chunk.getMinBlockZ(); z <= chunk.getMaxBlockZ(); z++) {
                BlockPos pos = getOverworldRespawnPos(level, x, z);
                if (pos != null) return pos;
            }
        }
        return null;
    }
}
