package net.drameto.deepforest;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.NeoForgeMod;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.ExplosionEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.drameto.deepforest.config.DeepForestConfig;
import net.drameto.deepforest.world.DeepForestChunkGenerator;

/**
 * World rules that only apply where the forest does: unless enabled in the config,
 * no flight, no long airborne mounts, no explosions and no fire spread.
 */
@EventBusSubscriber(modid = "deepforest")
public final class WorldRules {
    private static final int AIRBORNE_MOUNT_TICKS = 60;
    private static final Map<UUID, Integer> airborneMounts = new HashMap<>();

    private WorldRules() {}

    /** @return whether deepforest rules should apply in this level. */
    public static boolean appliesTo(ServerLevel level) {
        return DeepForestChunkGenerator.isDeepForest(level)
                || ForestDimension.replacesOverworld(level.getServer());
    }

    /** @return whether explosions are disabled in this level. */
    public static boolean explosionsFizzle(ServerLevel level) {
        return !DeepForestConfig.EXPLOSIONS.get() && appliesTo(level);
    }

    /** @return whether spreading fire is disabled in this level. */
    public static boolean fireStaysPut(ServerLevel level) {
        return !DeepForestConfig.FIRE_SPREAD.get() && appliesTo(level);
    }

    /** A smoke puff and an extinguish sound in place of an explosion. */
    public static void fizzle(ServerLevel level, double x, double y, double z, float power) {
        level.sendParticles(ParticleTypes.LARGE_SMOKE, x, y, z,
                12 + (int) (power * 4), power * 0.3, power * 0.3, power * 0.3, 0.02);
        level.playSound(null, x, y, z, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 0.6F, 0.6F + level.random.nextFloat() * 0.3F);
    }

    @SubscribeEvent
    static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || player.isCreative() || player.isSpectator()) return;
        if (DeepForestConfig.FLIGHT.get() || !appliesTo(player.serverLevel())) return;

        // Strip any creative-flight attribute modifiers.
        AttributeInstance creativeFlight = player.getAttribute(NeoForgeMod.CREATIVE_FLIGHT);
        if (creativeFlight != null && creativeFlight.getValue() > 0.0) {
            creativeFlight.removeModifiers();
        }

        // Revoke flight abilities and sync them to the client.
        Abilities abilities = player.getAbilities();
        if (abilities.mayfly || abilities.flying) {
            abilities.mayfly = false;
            abilities.flying = false;
            player.onUpdateAbilities();
        }
        if (player.isFallFlying()) {
            player.stopFallFlying();
        }

        // Dismount the player once the mount has been airborne for too long.
        Entity mount = player.getVehicle();
        if (mount == null || mount.onGround() || mount.isInLiquid()) {
            airborneMounts.remove(player.getUUID());
            return;
        }
        if (airborneMounts.merge(player.getUUID(), 1, Integer::sum) > AIRBORNE_MOUNT_TICKS) {
            airborneMounts.remove(player.getUUID());
            player.stopRiding();
        }
    }

    /** Where explosions fizzle, the blast is cancelled and fizzles at its centre. */
    @SubscribeEvent
    static void onExplosion(ExplosionEvent.Start event) {
        if (event.getLevel() instanceof ServerLevel level && explosionsFizzle(level)) {
            event.setCanceled(true);
            Vec3 center = event.getExplosion().center();
            fizzle(level, center.x, center.y, center.z, event.getExplosion().radius());
        }
    }

    @SubscribeEvent
    static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        airborneMounts.remove(event.getEntity().getUUID());
    }
}
