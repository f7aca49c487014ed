package net.drameto.deepforest.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A stake with a torch on top, placed on the ground; its light comes from its properties. */
public class TorchStakeBlock extends Block {
	private static final VoxelShape SHAPE = Block.box(6, 0, 6, 10, 16, 10);

	public TorchStakeBlock(Properties properties) {
		super(properties);
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return SHAPE;
	}
}
