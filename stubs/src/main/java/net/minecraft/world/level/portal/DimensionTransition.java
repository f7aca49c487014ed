// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.portal;

import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;

public record DimensionTransition(ServerLevel newLevel, Vec3 pos, Vec3 speed, float yRot, float xRot, PostDimensionTransition postDimensionTransition) {
    public static final PostDimensionTransition DO_NOTHING = entity -> {};
    /**
     * This plays a sound at the entity, whereas Minecraft sends the portal effect only to a
     * travelling player.
     */
    public static final PostDimensionTransition PLAY_PORTAL_SOUND = entity ->
            entity.level().playSound(null, entity.getX(), entity.getY(), entity.getZ(), SoundEvents.PORTAL_TRAVEL, SoundSource.AMBIENT, 0.25F, 1.0F);
    public static final PostDimensionTransition PLACE_PORTAL_TICKET = entity -> entity.placePortalTicket(entity.blockPosition());

    @FunctionalInterface
    public interface PostDimensionTransition {
        void onTransition(Entity entity);

        default PostDimensionTransition then(PostDimensionTransition next) {
            return entity -> {
                onTransition(entity);
                next.onTransition(entity);
            };
        }
    }
}
