package net.drameto.deepforest.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.gameevent.GameEvent;
import net.drameto.deepforest.config.DeepForestConfig;

import org.jetbrains.annotations.Nullable;

/**
 * Rainwater in composters. While it rains, an empty composter open to the sky gains
 * <b>water</b> (0–3, a block property next to the fill level). A bucket or wooden bucket used
 * on a full composter draws the water out.<br>
 *
 * Leaves dropped into a composter may add water: each one rolls
 * {@code LEAF_WATER_CHANCE}, capped at 3. A watered composter refuses everything but leaves.
 */
public final class ComposterWater {
	public static final IntegerProperty WATER = IntegerProperty.create("water", 0, 3);
	public static final int FULL = 3;

	private ComposterWater() {}

	/** Empty composters that aren't full of water collect rain. */
	public static boolean collectsRain(BlockState state) {
		// Only a composter holding no compost (LEVEL 0) takes rain, and it stops taking rain at
		// FULL.
		return state.getValue(ComposterBlock.LEVEL) == 0 && state.getValue(WATER) < FULL;
	}

	// Adds a level of water if it is raining on the composter, then waits for the next check.
	public static void rainTick(BlockState state, ServerLevel level, BlockPos pos) {
		if (!collectsRain(state)) {
			return;
		}
		// Rain is tested at the block above the composter.
		if (level.isRainingAt(pos.above())) {
			BlockState filled = state.setValue(WATER, state.getValue(WATER) + 1);
			level.setBlock(pos, filled, Block.UPDATE_ALL);
			level.gameEvent(GameEvent.BLOCK_CHANGE, pos, GameEvent.Context.of(filled));
			level.playSound(null, pos, SoundEvents.POINTED_DRIPSTONE_DRIP_WATER_INTO_CAULDRON,
					SoundSource.BLOCKS, 1, 1);
			// The new state is carried on so the rescheduling below sees the raised level and
			// stops once FULL is reached.
			state = filled;
		}
		// This runs whether or not it rained, so checks keep going through dry weather while the
		// sky stays visible.
		watchForRain(state, level, pos);
	}

	// Schedules the next rain check while the composter can collect rain and sees the sky.
	public static void watchForRain(BlockState state, Level level, BlockPos pos) {
		if (level instanceof ServerLevel server && collectsRain(state) && level.canSeeSky(pos.above())) {
			// The delay is in ticks: 20 per second times the configured seconds per level.
			server.scheduleTick(pos, state.getBlock(), 20 * DeepForestConfig.RAIN_SECONDS_PER_LEVEL.get());
		}
	}

	// Using items on the composter: buckets draw the water out.

	/** null = not water business, carry on with vanilla's composting. */
	@Nullable
	public static ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level,
			BlockPos pos, Player player, InteractionHand hand) {
		boolean woodenBucket = stack.is(ModBlocks.WOODEN_BUCKET.get());
		// Buckets only draw from a full composter. At 1 or 2 water they are not compostable, so
		// the method returns null.
		if (state.getValue(WATER) == FULL && (woodenBucket || stack.is(Items.BUCKET))) {
			// Only the server changes the world. The client just reports success so the hand
			// swings.
			if (!level.isClientSide) {
				ItemStack filled = new ItemStack(woodenBucket
						? ModBlocks.WOODEN_WATER_BUCKET.get()
						: Items.WATER_BUCKET);
				player.awardStat(Stats.ITEM_USED.get(stack.getItem()));
				// createFilledResult accounts for stacked buckets, since empty wooden buckets
				// stack to 16.
				player.setItemInHand(hand, ItemUtils.createFilledResult(stack, player, filled));
				// Only the water resets. The compost level is left as it was.
				BlockState emptied = state.setValue(WATER, 0);
				level.setBlock(pos, emptied, Block.UPDATE_ALL);
				level.gameEvent(player, GameEvent.FLUID_PICKUP, pos);
				level.playSound(null, pos, SoundEvents.BUCKET_FILL, SoundSource.BLOCKS, 1, 1);
			}
			return ItemInteractionResult.sidedSuccess(level.isClientSide);
		}
		// Compostable items the watered composter refuses pass on to the block's default interaction.
		if (ComposterBlock.getValue(stack) > 0 && refuses(state, stack)) {
			return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
		}
		return null;
	}

	/**
	 * Would a composter with some water refuse {@code stack}? Yes for everything but leaves,
	 * and for leaves too once the water is full.
	 */
	public static boolean refuses(BlockState state, ItemStack stack) {
		int water = state.getValue(WATER);
		// Example: at water 2 the composter takes leaves but refuses seeds, and at water 3 it
		// refuses leaves too.
		return water > 0 && (!stack.is(ItemTags.LEAVES) || water >= FULL);
	}

	// Leaves put into the composter may add water.

	/**
	 * null when the water rules don't apply (no water, and not leaves into an empty composter).
	 * Otherwise accepted leaves roll {@code LEAF_WATER_CHANCE} to add a level of water; the
	 * resulting state is returned.
	 */
	@Nullable
	public static BlockState addItem(@Nullable Entity entity, BlockState state, LevelAccessor level,
			BlockPos pos, ItemStack stack) {
		int water = state.getValue(WATER);
		// With no water, only leaves going into an empty composter are handled here, so leaves can
		// start water from 0.
		if (water == 0 && (!stack.is(ItemTags.LEAVES)
				|| state.getValue(ComposterBlock.LEVEL) > 0)) {
			return null;
		}
		// Refused items and failed rolls return the same state instance, which LeafInput compares
		// by identity.
		if (!refuses(state, stack)
				&& level.getRandom().nextDouble() < DeepForestConfig.LEAF_WATER_CHANCE.get()) {
			// This never passes FULL: at FULL leaves are refused, and non-leaves are refused
			// whenever there is any water.
			BlockState wetter = state.setValue(WATER, water + 1);
			level.setBlock(pos, wetter, Block.UPDATE_ALL);
			level.gameEvent(GameEvent.BLOCK_CHANGE, pos, GameEvent.Context.of(entity, wetter));
			return wetter;
		}
		return state;
	}

	// Hoppers feed leaves into a watered composter through a one-slot input that goes
	// through addItem above.
	/** null when the composter holds no water. */
	@Nullable
	public static WorldlyContainer container(BlockState state, LevelAccessor level, BlockPos pos) {
		// Each call builds a new container holding the state as it was when asked.
		return state.getValue(WATER) > 0 ? new LeafInput(state, level, pos) : null;
	}

	private static final class LeafInput extends SimpleContainer implements WorldlyContainer {
		private final BlockState state;
		private final LevelAccessor level;
		private final BlockPos pos;
		private boolean changed;

		LeafInput(BlockState state, LevelAccessor level, BlockPos pos) {
			super(1);
			this.state = state;
			this.level = level;
			this.pos = pos;
		}

		@Override
		public int getMaxStackSize() {
			return 1;
		}

		@Override
		public int[] getSlotsForFace(Direction side) {
			return side == Direction.UP ? new int[] {0} : new int[0];
		}

		@Override
		public boolean canPlaceItemThroughFace(int index, ItemStack stack, @Nullable Direction direction) {
			// Each container takes one leaf only, because changed blocks any further insert, and
			// only the top face accepts items.
			return !changed && direction == Direction.UP && stack.is(ItemTags.LEAVES)
					&& !ComposterWater.refuses(state, stack);
		}

		@Override
		public boolean canTakeItemThroughFace(int index, ItemStack stack, Direction direction) {
			return false;
		}

		@Override
		public void setChanged() {
			ItemStack stack = getItem(0);
			if (!stack.isEmpty()) {
				changed = true;
				BlockState after = ComposterWater.addItem(null, state, level, pos, stack);
				// Vanilla's composter fill effect (level event 1500), so automation looks like the hand.
				level.levelEvent(1500, pos, after != null && after != state ? 1 : 0);
				// The leaf is consumed whatever the roll gave.
				removeItemNoUpdate(0);
			}
		}
	}
}
