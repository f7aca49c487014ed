// Stand-in for the host (Minecraft 1.21.1): a block that sends entities standing in it elsewhere.
package net.minecraft.world.level.portal;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public interface Portal {
    default int getPortalTransitionTime(ServerLevel level, Entity entity) { return 0; }

    @Nullable DimensionTransition getPortalDestination(ServerLevel level, Entity entity, BlockPos pos);
}
