/*
 * Block entity for bedrolls that keeps no state and only links each instance to its registered
 * type.
 */
package net.drameto.deepforest.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** Empty block entity of the bedroll. */
public class BedrollBlockEntity extends BlockEntity {
	public BedrollBlockEntity(BlockPos pos, BlockState state) {
		// The type is read from ModBlocks each time an instance is built, so registration must be
		// done first.
		super(ModBlocks.BEDROLL_ENTITY.get(), pos, state);
	}
}
