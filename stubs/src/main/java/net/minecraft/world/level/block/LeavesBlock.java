// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

/**
 * Only PERSISTENT exists here; Minecraft's leaves also carry DISTANCE and WATERLOGGED and decay.
 */
public class LeavesBlock extends Block {
    public static final BooleanProperty PERSISTENT = BlockStateProperties.PERSISTENT;

    public LeavesBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(PERSISTENT, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(PERSISTENT);
    }
}
