// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.portal;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;

public class PortalShape {
    private final LevelAccessor level;
    private final Direction.Axis axis;
    private final BlockPos bottomLeft;
    private final int width;
    private final int height;

    private PortalShape(LevelAccessor level, Direction.Axis axis, BlockPos bottomLeft, int width, int height) {
        this.level = level;
        this.axis = axis;
        this.bottomLeft = bottomLeft;
        this.width = width;
        this.height = height;
    }

    public static Optional<PortalShape> findEmptyPortalShape(LevelAccessor level, BlockPos pos, Direction.Axis preferred) {
        for (Direction.Axis axis : new Direction.Axis[] {preferred, preferred == Direction.Axis.X ? Direction.Axis.Z : Direction.Axis.X}) {
            Direction right = Direction.get(Direction.AxisDirection.POSITIVE, axis);
            BlockPos start = pos;
            while (isOpen(level.getBlockState(start.below())) && pos.getY() - start.getY() < 21) start = start.below();
            if (!level.getBlockState(start.below()).is(Blocks.OBSIDIAN)) continue;
            while (isOpen(level.getBlockState(start.relative(right.getOpposite())))) start = start.relative(right.getOpposite());
            int width = 0;
            while (width <= 21 && isOpen(level.getBlockState(start.relative(right, width)))) width++;
            int height = 0;
            while (height <= 21 && isOpen(level.getBlockState(start.above(height)))) height++;
            if (width >= 2 && width <= 21 && height >= 3 && height <= 21 && framed(level, start, right, width, height)) {
                return Optional.of(new PortalShape(level, axis, start, width, height));
            }
        }
        return Optional.empty();
    }

    private static boolean framed(LevelAccessor level, BlockPos start, Direction right, int width, int height) {
        for (int h = 0; h < height; h++) {
            if (!level.getBlockState(start.relative(right, -1).above(h)).is(Blocks.OBSIDIAN) || !level.getBlockState(start.relative(right, width).above(h)).is(Blocks.OBSIDIAN)) return false;
            for (int w = 0; w < width; w++) if (!isOpen(level.getBlockState(start.relative(right, w).above(h)))) return false;
        }
        for (int w = 0; w < width; w++) {
            if (!level.getBlockState(start.relative(right, w).below()).is(Blocks.OBSIDIAN) || !level.getBlockState(start.relative(right, w).above(height)).is(Blocks.OBSIDIAN)) return false;
        }
        return true;
    }

    /**
     * Counts only air and plain fire as open, whereas the game also counts soul fire and existing
     * portal blocks.
     */
    private static boolean isOpen(BlockState state) { return state.isAir() || state.is(Blocks.FIRE); }

    public void createPortalBlocks() {
        BlockState portal = Blocks.NETHER_PORTAL.defaultBlockState().setValue(NetherPortalBlock.AXIS, axis);
        Direction right = Direction.get(Direction.AxisDirection.POSITIVE, axis);
        for (int w = 0; w < width; w++) for (int h = 0; h < height; h++) level.setBlock(bottomLeft.relative(right, w).above(h), portal, Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
    }

    /**
     * Returns pos unchanged, whereas the game's method searches nearby for a spot where the entity
     * fits without colliding.
     */
    public static Vec3 findCollisionFreePosition(Vec3 pos, Level level, Entity entity, EntityDimensions dimensions) {
        return pos;
    }
}
