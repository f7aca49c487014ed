// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.portal;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import org.jetbrains.annotations.*;

public interface Portal {
    default int getPortalTransitionTime(ServerLevel level, Entity entity) { return 0; }

    @Nullable DimensionTransition getPortalDestination(ServerLevel level, Entity entity, BlockPos pos);
}
