/*
 * Gives a standing entity the game's portal handling and removes itself when its frame breaks.
 * entityInside marks the entity as inside this portal; the game then waits getPortalTransitionTime
 * ticks and asks getPortalDestination, which passes the question to ForestPortal.destination.
 * updateShape runs on each neighbour change and asks ForestPortal.Frame whether the frame around
 * this block still holds. When it does not, the block turns to air, and the portal blocks beside
 * it then see air instead of portal and check the frame in turn. On the client, animateTick
 * sprinkles particles.
 */
package net.drameto.deepforest.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.portal.DimensionTransition;
import net.minecraft.world.level.portal.Portal;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.drameto.deepforest.ForestPortal;
import net.drameto.deepforest.ModParticles;

import org.jetbrains.annotations.Nullable;

/**
 * The opening of a lit spruce-log frame. Standing in it takes an entity to the forest and back
 * ({@link ForestPortal#destination}); it goes out when its frame no longer holds.
 */
public class ForestPortalBlock extends Block implements Portal {
	public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.HORIZONTAL_AXIS;
	/**
	 * X_SHAPE is a four-pixel slab centred across z that spans the full x width, for an opening
	 * along X; Z_SHAPE is the same slab turned.
	 */
	private static final VoxelShape X_SHAPE = Block.box(0, 0, 6, 16, 16, 10);
	private static final VoxelShape Z_SHAPE = Block.box(6, 0, 0, 10, 16, 16);

	public ForestPortalBlock(Properties properties) {
		super(properties);
		// The axis defaults to X; only a state set to Z uses the turned shape.
		registerDefaultState(defaultBlockState().setValue(AXIS, Direction.Axis.X));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(AXIS);
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return state.getValue(AXIS) == Direction.Axis.Z ? Z_SHAPE : X_SHAPE;
	}

	/** A change beside or above the opening, other than its own blocks, checks the frame. */
	@Override
	protected BlockState updateShape(BlockState state, Direction direction, BlockState neighbour, LevelAccessor level,
			BlockPos pos, BlockPos neighbourPos) {
		Direction.Axis changed = direction.getAxis();
		// Only changes at the sides (along the portal's own axis) or above and below count. A
		// block set against either face is ignored: on an X portal, a block to the north lies on
		// the Z axis and keeps the state.
		boolean inPlane = changed == state.getValue(AXIS) || !changed.isHorizontal();
		// A portal neighbour is skipped, so an intact opening does not recheck its frame for its
		// own blocks.
		return inPlane && !neighbour.is(this) && !new ForestPortal.Frame(level, pos, state.getValue(AXIS)).isComplete()
				? Blocks.AIR.defaultBlockState()
				: state;
	}

	@Override
	protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
		entity.setAsInsidePortal(this, pos);
	}

	/** Players wait as at a nether portal (at once in creative); anything else goes at once. */
	@Override
	public int getPortalTransitionTime(ServerLevel level, Entity entity) {
		// That is 80 ticks for a survival player, and 1 tick for creative players and for any
		// other entity.
		return entity instanceof Player player && !player.getAbilities().invulnerable ? 80 : 1;
	}

	@Override
	public @Nullable DimensionTransition getPortalDestination(ServerLevel level, Entity entity, BlockPos pos) {
		return ForestPortal.destination(level, entity, pos);
	}

	@Override
	public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
		// Two motes per animation tick, each at a random point in the block, drifting up to 0.1 to
		// either side and up to 0.1 upward.
		for (int i = 0; i < 2; i++) {
			level.addParticle(ModParticles.FOREST_PORTAL.get(),
					pos.getX() + random.nextDouble(), pos.getY() + random.nextDouble(), pos.getZ() + random.nextDouble(),
					(random.nextDouble() - 0.5) * 0.2, random.nextDouble() * 0.1, (random.nextDouble() - 0.5) * 0.2);
		}
	}
}
