// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.portal.*;
import net.neoforged.neoforge.event.*;

public abstract class BaseFireBlock extends Block {
    protected BaseFireBlock(Properties properties) {
        super(properties);
    }

    /**
     * This stub always gives plain fire, while Minecraft returns soul fire above soul-fire base
     * blocks.
     */
    public static BlockState getState(BlockGetter level, BlockPos pos) {
        return Blocks.FIRE.defaultBlockState();
    }

    public static boolean canBePlacedAt(Level level, BlockPos pos, Direction direction) {
        return level.getBlockState(pos).isAir();
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        if (oldState.is(state.getBlock())) return;
        Optional<PortalShape> shape = EventHooks.onTrySpawnPortal(level, pos, PortalShape.findEmptyPortalShape(level, pos, Direction.Axis.X));
        if (shape.isPresent()) {
            shape.get().createPortalBlocks();
        } else if (!state.canSurvive(level, pos)) {
            level.removeBlock(pos, false);
        }
    }
}
