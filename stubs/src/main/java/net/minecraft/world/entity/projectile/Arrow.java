// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import org.jetbrains.annotations.*;

public class Arrow extends Entity implements TraceableEntity {
    private @Nullable Entity owner;

    public Arrow(EntityType<? extends Arrow> type, Level level) {
        super(type, level);
    }

    public Arrow(Level level, double x, double y, double z, ItemStack pickup, @Nullable ItemStack firedFrom) {
        this(EntityType.ARROW, level);
        setPos(x, y, z);
    }

    /**
     * Inaccuracy is ignored, so there is no random spread as in Minecraft.
     */
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        setDeltaMovement(new Vec3(x, y, z).normalize().scale(velocity));
    }

    @Override public @Nullable Entity getOwner() { return owner; }
}
