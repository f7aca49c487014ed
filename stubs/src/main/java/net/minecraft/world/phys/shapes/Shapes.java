// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.*;

public final class Shapes {
    private static final VoxelShape BLOCK = new VoxelShape(new AABB(0, 0, 0, 1, 1, 1));
    private static final VoxelShape EMPTY = new VoxelShape(null);

    private Shapes() {}

    public static VoxelShape block() { return BLOCK; }
    public static VoxelShape empty() { return EMPTY; }

    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        // Inverted bounds are sorted here, while Minecraft throws on them.
        return x1 == 0 && y1 == 0 && z1 == 0 && x2 == 1 && y2 == 1 && z2 == 1 ? BLOCK : new VoxelShape(new AABB(x1, y1, z1, x2, y2, z2));
    }
}
