// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.chunk;

import java.util.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public class LevelChunkSection {
    private final BlockState[] states = new BlockState[4096];
    final BitSet emitters = new BitSet(4096);
    private int nonEmpty;

    public LevelChunkSection() {
        Arrays.fill(states, Blocks.AIR.defaultBlockState());
    }

    /**
     * Both do nothing here, and setBlockState ignores lock, whereas the game's versions guard the
     * block storage against use from two threads at once.
     */
    public void acquire() {}
    public void release() {}

    public BlockState getBlockState(int x, int y, int z) { return states[index(x, y, z)]; }

    public BlockState setBlockState(int x, int y, int z, BlockState state, boolean lock) {
        int i = index(x, y, z);
        BlockState old = states[i];
        states[i] = state;
        if (old.isAir() != state.isAir()) nonEmpty += state.isAir() ? -1 : 1;
        emitters.set(i, state.getLightEmission() > 0);
        return old;
    }

    public boolean hasOnlyAir() { return nonEmpty == 0; }

    static int index(int x, int y, int z) { return (y & 15) << 8 | (z & 15) << 4 | x & 15; }
}
