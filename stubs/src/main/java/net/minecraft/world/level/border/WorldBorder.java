// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.border;

import net.minecraft.core.*;
import net.minecraft.util.*;

public class WorldBorder {
    /**
     * The centre stays at 0, 0 and the size is fixed; Minecraft's border can move and resize.
     */
    private double centerX, centerZ;
    private double size = 5.9999968E7;

    public double getMinX() { return centerX - size / 2; }
    public double getMaxX() { return centerX + size / 2; }
    public double getMinZ() { return centerZ - size / 2; }
    public double getMaxZ() { return centerZ + size / 2; }

    public boolean isWithinBounds(BlockPos pos) {
        return pos.getX() + 1 > getMinX() && pos.getX() < getMaxX() && pos.getZ() + 1 > getMinZ() && pos.getZ() < getMaxZ();
    }

    public BlockPos clampToBounds(double x, double y, double z) {
        return BlockPos.containing(Mth.clamp(x, getMinX(), getMaxX() - 1.0E-5), y, Mth.clamp(z, getMinZ(), getMaxZ() - 1.0E-5));
    }
}
