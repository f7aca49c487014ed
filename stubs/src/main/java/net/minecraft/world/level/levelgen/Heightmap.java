// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.levelgen;

import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.tags.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.chunk.*;

public class Heightmap {
    private final ChunkAccess chunk;
    private final Types type;
    private final int[] firstFree = new int[256];

    public Heightmap(ChunkAccess chunk, Types type) {
        this.chunk = chunk;
        this.type = type;
        java.util.Arrays.fill(firstFree, chunk.getMinBuildHeight());
    }

    public int getFirstAvailable(int x, int z) { return firstFree[x + z * 16]; }

    public boolean update(int x, int y, int z, BlockState state) {
        int i = x + z * 16, current = firstFree[i];
        if (y < current - 1) return false;
        if (type.isOpaque().test(state)) {
            if (y >= current) {
                firstFree[i] = y + 1;
                return true;
            }
            return false;
        }
        if (y != current - 1) return false;
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int below = y - 1; below >= chunk.getMinBuildHeight(); below--) {
            if (type.isOpaque().test(chunk.getBlockState(cursor.set(x, below, z)))) {
                firstFree[i] = below + 1;
                return true;
            }
        }
        firstFree[i] = chunk.getMinBuildHeight();
        return true;
    }

    /**
     * This fills one heightmap by scanning each column down from the top, whereas Minecraft primes
     * heightmaps through a static method that fills several types at once.
     */
    public void prime() {
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                firstFree[x + z * 16] = chunk.getMinBuildHeight();
                for (int y = chunk.getMaxBuildHeight() - 1; y >= chunk.getMinBuildHeight(); y--) {
                    if (type.isOpaque().test(chunk.getBlockState(cursor.set(x, y, z)))) {
                        firstFree[x + z * 16] = y + 1;
                        break;
                    }
                }
            }
        }
    }

    public enum Types {
        WORLD_SURFACE_WG(false, state -> !state.isAir()),
        WORLD_SURFACE(true, state -> !state.isAir()),
        OCEAN_FLOOR_WG(false, BlockState::blocksMotion),
        OCEAN_FLOOR(true, BlockState::blocksMotion),
        MOTION_BLOCKING(true, state -> state.blocksMotion() || !state.getFluidState().isEmpty()),
        MOTION_BLOCKING_NO_LEAVES(true, state -> (state.blocksMotion() || !state.getFluidState().isEmpty()) && !state.is(BlockTags.LEAVES));

        private final boolean keep;
        private final Predicate<BlockState> opaque;

        Types(boolean keep, Predicate<BlockState> opaque) {
            this.keep = keep;
            this.opaque = opaque;
        }

        public Predicate<BlockState> isOpaque() { return opaque; }
        public boolean keepAfterWorldgen() { return keep; }
    }
}
