/*
 * Answers an empty-handed click by passing the server player and the block's position to
 * LostDiary.interact.
 */
package net.drameto.deepforest.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.drameto.deepforest.LostDiary;

/** The grave of the lost diary: clicked with an empty hand, it answers through {@link LostDiary#interact}. */
public class GravestoneBlock extends Block {
	public GravestoneBlock(Properties properties) {
		super(properties);
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		// Only the server-side player reaches the diary logic; the client call does nothing here.
		if (player instanceof ServerPlayer serverPlayer) {
			LostDiary.interact(serverPlayer, pos);
		}
		// Both sides report success: the client swings the hand, and the server consumes the
		// click.
		return InteractionResult.sidedSuccess(level.isClientSide());
	}
}
