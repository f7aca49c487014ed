// Stand-in for the host (Minecraft 1.21.1): entity predicates.
package net.minecraft.world.entity;

import java.util.function.Predicate;

import net.minecraft.world.entity.player.Player;

public final class EntitySelector {
    public static final Predicate<Entity> NO_CREATIVE_OR_SPECTATOR =
            entity -> !(entity instanceof Player player) || !player.isCreative() && !player.isSpectator();

    private EntitySelector() {}
}
