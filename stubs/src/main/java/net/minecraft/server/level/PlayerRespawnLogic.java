// Stand-in for Minecraft 1.21.1 (the host): where a player spawns in a column.
package net.minecraft.server.level;

import net.minecraft.core.*;
import net.minecraft.world.level.levelgen.*;
import org.jetbrains.annotations.*;

public class PlayerRespawnLogic {
    protected static @Nullable BlockPos getOverworldRespawnPos(ServerLevel level, int x, int z) {
        int y = level.getChunk(x >> 4, z >> 4).getHeight(Heightmap.Types.MOTION_BLOCKING, x & 15, z & 15) + 1;
        return y <= level.getMinBuildHeight() ? null : new BlockPos(x, y, z);
    }

    public static BlockPos spawnPosition(ServerLevel level) {
        BlockPos spawn = level.getSharedSpawnPos();
        BlockPos found = getOverworldRespawnPos(level, spawn.getX(), spawn.getZ());
        return found != null ? found : spawn;
    }
}
