// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level;

import net.minecraft.core.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;
import org.jetbrains.annotations.*;

public interface BlockGetter extends LevelHeightAccessor {
    BlockState getBlockState(BlockPos pos);

    default FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }
    /**
     * Defaults to null; Minecraft leaves it abstract.
     */
    default @Nullable BlockEntity getBlockEntity(BlockPos pos) { return null; }
}
