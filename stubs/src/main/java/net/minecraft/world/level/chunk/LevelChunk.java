// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.chunk;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.levelgen.*;
import org.jetbrains.annotations.*;

public class LevelChunk extends ChunkAccess {
    private final Level level;

    public LevelChunk(Level level, ChunkPos pos) {
        super(pos, level);
        this.level = level;
    }

    public @Nullable BlockState setBlockState(BlockPos pos, BlockState state, boolean isMoving) {
        LevelChunkSection section = sections[getSectionIndex(pos.getY())];
        BlockState old = section.setBlockState(pos.getX() & 15, pos.getY() & 15, pos.getZ() & 15, state, false);
        if (old == state) return null;
        for (Heightmap.Types type : Heightmap.Types.values()) {
            if (type.keepAfterWorldgen()) getOrCreateHeightmapUnprimed(type).update(pos.getX() & 15, pos.getY(), pos.getZ() & 15, state);
        }
        // Unlike Minecraft, neither onRemove nor onPlace runs here, and lighting is not updated.
        if (old.getBlock() != state.getBlock()) {
            blockEntities.remove(pos);
            if (state.getBlock() instanceof EntityBlock entityBlock) {
                BlockEntity entity = entityBlock.newBlockEntity(pos.immutable(), state);
                if (entity != null) {
                    entity.setLevel(level);
                    blockEntities.put(pos.immutable(), entity);
                }
            }
        }
        return old;
    }

    /**
     * Not in Minecraft: takes the best emission minus Manhattan distance over emitters in sections
     * centred within 23 blocks of y.
     */
    public int lightFrom(BlockPos pos) {
        int best = 0;
        for (int i = 0; i < sections.length; i++) {
            int baseY = (getMinSection() + i) << 4;
            if (Math.abs(baseY + 8 - pos.getY()) > 23) continue;
            LevelChunkSection section = sections[i];
            for (int index = section.emitters.nextSetBit(0); index >= 0; index = section.emitters.nextSetBit(index + 1)) {
                int x = chunkPos.getMinBlockX() + (index & 15), y = baseY + (index >> 8), z = chunkPos.getMinBlockZ() + (index >> 4 & 15);
                int distance = Math.abs(x - pos.getX()) + Math.abs(y - pos.getY()) + Math.abs(z - pos.getZ());
                best = Math.max(best, section.getBlockState(index & 15, index >> 8, index >> 4 & 15).getLightEmission() - distance);
            }
        }
        return best;
    }

    public void primeHeightmaps() {
        for (Heightmap.Types type : Heightmap.Types.values()) {
            if (type.keepAfterWorldgen()) getOrCreateHeightmapUnprimed(type).prime();
        }
    }
}
