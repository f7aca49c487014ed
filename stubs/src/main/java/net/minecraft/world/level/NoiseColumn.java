// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level;

import net.minecraft.world.level.block.state.*;

public final class NoiseColumn {
    public NoiseColumn(int minY, BlockState[] column) {}
}
