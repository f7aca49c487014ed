/*
 * An invisible block with no shape that keeps itself alive. It schedules a check every five ticks
 * for as long as some player carrying light has it as their light position, and turns to air
 * otherwise. Placing it starts the cycle.
 */
package net.drameto.deepforest.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.drameto.deepforest.HeldLight;

/** The invisible light a player carrying a torch stake casts; it goes out once nobody holds it there. */
public class HeldLightBlock extends Block {
	/**
	 * Ticks between checks, so a light left behind lingers for at most this long.
	 */
	private static final int CHECK_TICKS = 5;

	public HeldLightBlock(Properties properties) {
		super(properties);
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return Shapes.empty();
	}

	@Override
	protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
		level.scheduleTick(pos, this, CHECK_TICKS);
	}

	@Override
	protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		// The first matching player schedules the next check and ends the search.
		for (Player player : level.players()) {
			if (HeldLight.isCarryingLight(player) && HeldLight.lightPos(player).equals(pos)) {
				level.scheduleTick(pos, this, CHECK_TICKS);
				return;
			}
		}
		// No player matched, so no further tick is scheduled and the light is gone.
		level.setBlock(pos, Blocks.AIR.defaultBlockState(), UPDATE_ALL);
	}
}
