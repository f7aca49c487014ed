// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.tags.*;
import net.minecraft.util.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

/**
 * Fire here ages 1 or 2 per tick, always dies at age 15 and spreads only sideways above logs,
 * leaves and oak or spruce planks; Minecraft ages it 0 or 1 per tick and uses a flammability
 * table.
 */
public class FireBlock extends BaseFireBlock {
    public static final IntegerProperty AGE = BlockStateProperties.AGE_15;

    public FireBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(AGE, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(AGE);
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.onPlace(state, level, pos, oldState, isMoving);
        if (level.getBlockState(pos).is(this)) level.scheduleTick(pos, this, 30 + level.getRandom().nextInt(10));
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos below = pos.below();
        return level.getBlockState(below).isFaceSturdy(level, below, Direction.UP) || isFlammable(level.getBlockState(below));
    }

    private static boolean isFlammable(BlockState state) {
        return state.is(BlockTags.LOGS) || state.is(BlockTags.LEAVES) || state.is(Blocks.OAK_PLANKS) || state.is(Blocks.SPRUCE_PLANKS);
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        level.scheduleTick(pos, this, 30 + random.nextInt(10));
        if (!state.canSurvive(level, pos)) {
            level.removeBlock(pos, false);
            return;
        }
        int age = state.getValue(AGE);
        if (age >= 15) {
            level.removeBlock(pos, false);
            return;
        }
        level.setBlock(pos, state.setValue(AGE, Math.min(15, age + 1 + random.nextInt(2))), 4);
        for (Direction side : new Direction[] {Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST}) {
            BlockPos next = pos.relative(side);
            if (level.getBlockState(next).isAir() && isFlammable(level.getBlockState(next.below())) && random.nextInt(3) == 0) {
                level.setBlock(next, defaultBlockState(), UPDATE_ALL);
            }
        }
    }
}
