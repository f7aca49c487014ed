// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import org.jetbrains.annotations.*;

public class PathNavigation {
    private @Nullable BlockPos target;

    public PathNavigation(Mob mob) {}

    /**
     * Always true and never finishes on its own, unlike Minecraft.
     */
    public boolean moveTo(double x, double y, double z, double speed) {
        this.target = BlockPos.containing(x, y, z);
        return true;
    }

    public boolean isDone() { return target == null; }
    public void stop() { target = null; }
    public @Nullable BlockPos getTargetPos() { return target; }
}
