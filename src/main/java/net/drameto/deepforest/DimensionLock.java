package net.drameto.deepforest;

import com.mojang.datafixers.util.Pair;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityTravelToDimensionEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.drameto.deepforest.config.DeepForestConfig;
import net.drameto.deepforest.world.DeepForestChunkGenerator;

import org.jetbrains.annotations.Nullable;

/**
 * Keeps everyone in the dimensions the settings allow while the forest occupies the overworld's
 * level. Travel into a locked dimension is cancelled, portals leading to one don't light, and
 * anyone who still ends up in one is brought back to their last spot on the ground.
 */
@EventBusSubscriber(modid = Deepforest.MODID)
public final class DimensionLock {

    private DimensionLock() {}

    private static final String LAST_SPOT = "deepforest_last_spot";
    private static final int RECORD_TICKS = 20;
    private static final int GROUND_SEARCH = 16;

    /** Travel into a locked dimension doesn't happen. */
    @SubscribeEvent
    static void onTravel(EntityTravelToDimensionEvent event) {
        Entity entity = event.getEntity();
        if (entity.getServer() == null || !ForestDimension.replacesOverworld(entity.getServer())) return;
        if (DeepForestConfig.dimensionAllowed(event.getDimension())) return;

        event.setCanceled(true);
        if (entity instanceof ServerPlayer player) {
            player.displayClientMessage(Component.translatable("message.deepforest.dimension_locked"), true);
        }
    }

    /** A portal frame leading to a locked dimension doesn't light. */
    @SubscribeEvent
    static void onPortalSpawn(BlockEvent.PortalSpawnEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level) || !ForestDimension.replacesOverworld(level.getServer())) return;
        ResourceKey<Level> destination = level.dimension() == Level.NETHER ? Level.OVERWORLD : Level.NETHER;
        if (!DeepForestConfig.dimensionAllowed(destination)) event.setCanceled(true);
    }

    @SubscribeEvent
    static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || !player.isAlive()
                || !ForestDimension.replacesOverworld(player.server)) return;

        if (!DeepForestConfig.dimensionAllowed(player.level().dimension())) {
            bringBack(player);
            return;
        }
        // Remember where the player last stood on the ground, once a second.
        if (player.tickCount % RECORD_TICKS != 0 || !player.onGround()) return;
        CompoundTag spot = new CompoundTag();
        spot.putString("dimension", player.level().dimension().location().toString());
        spot.putDouble("x", player.getX());
        spot.putDouble("y", player.getY());
        spot.putDouble("z", player.getZ());
        player.getPersistentData().put(LAST_SPOT, spot);
    }

    private static void bringBack(ServerPlayer player) {
        var destination = returnSpot(player);
        var where = destination.getSecond();
        player.teleportTo(destination.getFirst(), where.x, where.y, where.z, player.getYRot(), player.getXRot());
        player.resetFallDistance();
        player.displayClientMessage(Component.translatable("message.deepforest.dimension_returned"), true);
    }

    /** Where a player goes back to: their last recorded spot, or ground near the matching overworld position. */
    private static Pair<ServerLevel, Vec3> returnSpot(ServerPlayer player) {
        CompoundTag spot = player.getPersistentData().getCompound(LAST_SPOT);
        ServerLevel recorded = allowedLevel(player.server, spot.getString("dimension"));
        if (recorded != null) {
            return Pair.of(recorded, new Vec3(spot.getDouble("x"), spot.getDouble("y"), spot.getDouble("z")));
        }

        // No usable record: scale the position into the overworld and find ground there.
        ServerLevel destination = player.server.overworld();
        double scale = DimensionType.getTeleportationScale(player.level().dimensionType(), destination.dimensionType());
        BlockPos raw = destination.getWorldBorder().clampToBounds(player.getX() * scale, player.getY(), player.getZ() * scale);
        return Pair.of(destination, Vec3.atBottomCenterOf(groundNear(destination, raw.getX(), raw.getZ())));
    }

    private static @Nullable ServerLevel allowedLevel(MinecraftServer server, String dimension) {
        ResourceLocation id = ResourceLocation.tryParse(dimension);
        if (dimension.isEmpty() || id == null) return null;
        ResourceKey<Level> key = ResourceKey.create(Registries.DIMENSION, id);
        return DeepForestConfig.dimensionAllowed(key) ? server.getLevel(key) : null;
    }

    /** The nearest surface spawn spot, searched in growing rings, or the world spawn if none is found. */
    private static BlockPos groundNear(ServerLevel level, int x, int z) {
        var generator = (DeepForestChunkGenerator) level.getChunkSource().getGenerator();
        for (int ring = 0; ring <= GROUND_SEARCH; ring++) {
            for (int dx = -ring; dx <= ring; dx++) {
                for (int dz = -ring; dz <= ring; dz++) {
                    if (Math.max(Math.abs(dx), Math.abs(dz)) != ring) continue;
                    var ground = generator.findSurfaceSpawn(level, x + dx, z + dz);
                    if (ground != null) return ground;
                }
            }
        }
        return level.getSharedSpawnPos();
    }
}
