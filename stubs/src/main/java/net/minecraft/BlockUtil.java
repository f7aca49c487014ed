// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft;

import java.util.function.*;
import net.minecraft.core.*;

public class BlockUtil {
    /**
     * The largest rectangle of matching blocks through center, in the plane of the two axes,
     * each side at most its limit: grown along axis1 first, then as far as the whole row matches along axis2.
     */
    public static FoundRectangle getLargestRectangleAround(BlockPos center, Direction.Axis axis1, int limit1, Direction.Axis axis2, int limit2, Predicate<BlockPos> matches) {
        Direction down = Direction.get(Direction.AxisDirection.NEGATIVE, axis2);
        Direction back = Direction.get(Direction.AxisDirection.NEGATIVE, axis1);
        BlockPos start = center;
        while (matches.test(start.relative(down)) && center.distManhattan(start.relative(down)) < limit2) start = start.relative(down);
        while (matches.test(start.relative(back)) && center.distManhattan(start.relative(back)) < limit1 + limit2) start = start.relative(back);
        Direction forth = back.getOpposite(), up = down.getOpposite();
        int width = 1;
        while (width < limit1 && matches.test(start.relative(forth, width))) width++;
        // Rows must span the first row's full width; Minecraft picks the largest-area rectangle
        // among uneven columns.
        int height = 1;
        rows:
        while (height < limit2) {
            for (int w = 0; w < width; w++) if (!matches.test(start.relative(forth, w).relative(up, height))) break rows;
            height++;
        }
        return new FoundRectangle(start, width, height);
    }

    public static class FoundRectangle {
        public final BlockPos minCorner;
        public final int axis1Size;
        public final int axis2Size;

        public FoundRectangle(BlockPos minCorner, int axis1Size, int axis2Size) {
            this.minCorner = minCorner;
            this.axis1Size = axis1Size;
            this.axis2Size = axis2Size;
        }
    }
}
