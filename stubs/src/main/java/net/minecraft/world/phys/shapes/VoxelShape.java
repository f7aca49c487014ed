// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.*;
import org.jetbrains.annotations.*;

public final class VoxelShape {
    private final @Nullable AABB box;

    VoxelShape(@Nullable AABB box) {
        this.box = box;
    }

    public boolean isEmpty() { return box == null; }
}
