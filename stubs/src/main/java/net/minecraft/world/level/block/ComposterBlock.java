// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.gameevent.*;
import net.minecraft.world.phys.*;
import org.jetbrains.annotations.*;

public class ComposterBlock extends Block implements WorldlyContainerHolder {
    public static final IntegerProperty LEVEL = BlockStateProperties.LEVEL_COMPOSTER;
    /** Filled on first use: Items reads Blocks, which builds this block. */
    private static Map<Item, Float> compostables;

    public ComposterBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(LEVEL, 0));
    }

    public static float getValue(ItemStack stack) {
        // Only four items can be composted here, while Minecraft's table lists many more.
        if (compostables == null) compostables = Map.of(
                Items.WHEAT_SEEDS, 0.3F, Items.OAK_LEAVES, 0.3F, Items.SPRUCE_LEAVES, 0.3F, Items.DARK_OAK_LEAVES, 0.3F);
        return compostables.getOrDefault(stack.getItem(), 0.0F);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(LEVEL);
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        if (state.getValue(LEVEL) == 7) level.scheduleTick(pos, state.getBlock(), 20);
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
            InteractionHand hand, BlockHitResult hit) {
        int fill = state.getValue(LEVEL);
        if (fill < 8 && getValue(stack) > 0.0F) {
            if (fill < 7 && !level.isClientSide()) {
                BlockState after = addItem(player, state, level, pos, stack);
                level.levelEvent(1500, pos, state != after ? 1 : 0);
                stack.consume(1, player);
            }
            return ItemInteractionResult.sidedSuccess(level.isClientSide());
        }
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (state.getValue(LEVEL) == 8) {
            // The bone meal goes into the player's inventory here, while Minecraft's composter
            // drops it as an item entity above the block.
            if (!level.isClientSide()) player.getInventory().add(new ItemStack(Items.BONE_MEAL));
            level.setBlock(pos, state.setValue(LEVEL, 0), UPDATE_ALL);
            return InteractionResult.sidedSuccess(level.isClientSide());
        }
        return InteractionResult.PASS;
    }

    public static BlockState insertItem(Entity entity, BlockState state, ServerLevel level, ItemStack stack, BlockPos pos) {
        int fill = state.getValue(LEVEL);
        if (fill < 7 && getValue(stack) > 0.0F) {
            BlockState after = addItem(entity, state, level, pos, stack);
            stack.shrink(1);
            return after;
        }
        return state;
    }

    static BlockState addItem(@Nullable Entity entity, BlockState state, LevelAccessor level, BlockPos pos, ItemStack stack) {
        int fill = state.getValue(LEVEL);
        float chance = getValue(stack);
        if ((fill != 0 || chance <= 0.0F) && level.getRandom().nextDouble() >= chance) return state;
        BlockState after = state.setValue(LEVEL, fill + 1);
        level.setBlock(pos, after, UPDATE_ALL);
        level.gameEvent(GameEvent.BLOCK_CHANGE, pos, GameEvent.Context.of(entity, after));
        if (fill + 1 == 7) level.scheduleTick(pos, state.getBlock(), 20);
        return after;
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // No sound is played here, unlike Minecraft's composter when it becomes ready.
        if (state.getValue(LEVEL) == 7) level.setBlock(pos, state.setValue(LEVEL, 8), UPDATE_ALL);
    }

    @Override
    public WorldlyContainer getContainer(BlockState state, LevelAccessor level, BlockPos pos) {
        // This stub always returns the input container, while Minecraft hands out an output
        // container holding bone meal at level 8 and an empty one at level 7.
        return new Input(state, level, pos);
    }

    private static final class Input extends SimpleContainer implements WorldlyContainer {
        private final BlockState state;
        private final LevelAccessor level;
        private final BlockPos pos;

        Input(BlockState state, LevelAccessor level, BlockPos pos) {
            super(1);
            this.state = state;
            this.level = level;
            this.pos = pos;
        }

        @Override public int getMaxStackSize() { return 1; }
        @Override public int[] getSlotsForFace(Direction side) { return side == Direction.UP && state.getValue(LEVEL) < 7 ? new int[] {0} : new int[0]; }
        @Override public boolean canPlaceItemThroughFace(int slot, ItemStack stack, @Nullable Direction side) { return getValue(stack) > 0.0F; }
        @Override public boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction side) { return false; }

        @Override public void setChanged() {
            ItemStack stack = getItem(0);
            if (!stack.isEmpty()) {
                addItem(null, state, level, pos, stack);
                removeItemNoUpdate(0);
            }
        }
    }
}
