package net.drameto.deepforest.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** A bed rolled out on the ground, with its own block entity. */
public class BedrollBlock extends BedBlock {
	public BedrollBlock(Properties properties) {
		super(DyeColor.BROWN, properties);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new BedrollBlockEntity(pos, state);
	}
}
