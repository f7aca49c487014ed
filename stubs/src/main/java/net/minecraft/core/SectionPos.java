// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.core;

import net.minecraft.world.level.chunk.*;

public class SectionPos extends Vec3i {
    private SectionPos(int x, int y, int z) {
        super(x, y, z);
    }

    public static SectionPos bottomOf(ChunkAccess chunk) {
        return new SectionPos(chunk.getPos().x, chunk.getMinSection(), chunk.getPos().z);
    }
}
