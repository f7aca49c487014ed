// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.entity;

import org.jetbrains.annotations.*;

public interface TraceableEntity {
    @Nullable Entity getOwner();
}
