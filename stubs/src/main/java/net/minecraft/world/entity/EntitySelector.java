// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.entity;

import java.util.function.*;
import net.minecraft.world.entity.player.*;

public final class EntitySelector {
    public static final Predicate<Entity> NO_CREATIVE_OR_SPECTATOR =
            entity -> !(entity instanceof Player player) || !player.isCreative() && !player.isSpectator();

    private EntitySelector() {}
}
