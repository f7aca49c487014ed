// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.entity.ai.util;

import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;
import org.jetbrains.annotations.*;

public final class DefaultRandomPos {
    private DefaultRandomPos() {}

    /**
     * Never null and keeps the mob's height; Minecraft can return null.
     */
    public static @Nullable Vec3 getPosAway(PathfinderMob mob, int horizontal, int vertical, Vec3 away) {
        RandomSource random = mob.getRandom();
        Vec3 direction = mob.position().subtract(away).multiply(1, 0, 1).normalize();
        if (direction.lengthSqr() == 0) direction = new Vec3(random.nextDouble() - 0.5, 0, random.nextDouble() - 0.5).normalize();
        double angle = Math.atan2(direction.z, direction.x) + (random.nextDouble() - 0.5) * Math.PI / 2;
        double distance = horizontal / 2.0 + random.nextDouble() * horizontal / 2.0;
        return new Vec3(mob.getX() + Math.cos(angle) * distance, mob.getY(), mob.getZ() + Math.sin(angle) * distance);
    }
}
