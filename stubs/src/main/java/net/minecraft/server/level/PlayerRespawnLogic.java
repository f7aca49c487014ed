// Stand-in for the host (Minecraft 1.21.1): where a player spawns in a column.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.Heightmap;

import org.jetbrains.annotations.Nullable;

public class PlayerRespawnLogic {
    /** The first free block above the column's motion-blocking surface. */
    protected static @Nullable BlockPos getOverworldRespawnPos(ServerLevel level, int x, int z) {
        int y = level.getChunk(x >> 4, z >> 4).getHeight(Heightmap.Types.MOTION_BLOCKING, x & 15, z & 15) + 1;
        return y <= level.getMinBuildHeight() ? null : new BlockPos(x, y, z);
    }

    /** The spot a new player is placed at, near the shared spawn. */
    public static BlockPos spawnPosition(ServerLevel level) {
        BlockPos spawn = level.getSharedSpawnPos();
        BlockPos found = getOverworldRespawnPos(level, spawn.getX(), spawn.getZ());
        return found != null ? found : spawn;
    }
}
