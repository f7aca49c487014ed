// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level;

import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;
import org.jetbrains.annotations.*;

public class Explosion {
    private final Vec3 center;
    private final float radius;

    /**
     * Level and source are ignored; only centre and radius are kept.
     */
    public Explosion(Level level, @Nullable Entity source, double x, double y, double z, float radius) {
        this.center = new Vec3(x, y, z);
        this.radius = radius;
    }

    public Vec3 center() { return center; }
    public float radius() { return radius; }
}
