// Stand-in for the host (Minecraft 1.21.1): an entity with an owner.
package net.minecraft.world.entity;

import org.jetbrains.annotations.Nullable;

public interface TraceableEntity {
    @Nullable Entity getOwner();
}
