package net.drameto.deepforest.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LightLayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.drameto.deepforest.Area;
import net.drameto.deepforest.ModParticles;
import net.drameto.deepforest.config.ClientConfig;

/**
 * Fog banks in the Enchanted Forest at night: the fog closes in as the night deepens, and fog
 * wisps drift past on a slow wind. Light at the player's eyes clears both.
 */
@EventBusSubscriber(modid = "deepforest", value = Dist.CLIENT)
public final class NightFog {
    // Block light at the eyes that keeps the fog away, as for the forest's sounds.
    private static final int CLEARING_LIGHT = 7;
    private static final double WIND = 0.015;

    private NightFog() {}

    /** 0 by day, rising to 1 in the middle of the night (day time 18000) and back to 0 by morning. */
    public static float nightFactor(ClientLevel level, float partialTick) {
        float time = Math.floorMod(level.getDayTime(), 24000L) + partialTick;
        return time <= 12000.0F ? 0.0F : Mth.sin((time - 12000.0F) / 12000.0F * Mth.PI);
    }

    /** The night factor where the fog applies to the player now, or 0. */
    private static float fogHere(Minecraft minecraft, float partialTick) {
        LocalPlayer player = minecraft.player;
        ClientLevel level = minecraft.level;
        if (player == null || level == null || !ClientConfig.NIGHT_FOG.get()
                || Area.at(level, player.blockPosition()) != Area.ENCHANTED_FOREST
                || level.getBrightness(LightLayer.BLOCK, BlockPos.containing(player.getEyePosition())) >= CLEARING_LIGHT) {
            return 0.0F;
        }
        return nightFactor(level, partialTick);
    }

    @SubscribeEvent
    static void onRenderFog(ViewportEvent.RenderFog event) {
        float night = fogHere(Minecraft.getInstance(), (float) event.getPartialTick());
        if (event.getMode() != FogRenderer.FogMode.FOG_TERRAIN || night <= 0.0F) {
            return;
        }
        float far = Mth.lerp(night, event.getFarPlaneDistance(), ClientConfig.NIGHT_FOG_DISTANCE.get());
        if (far < event.getFarPlaneDistance()) {
            event.setFarPlaneDistance(far);
            event.setNearPlaneDistance(far * 0.1F);
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    static void onClientTick(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        float night = fogHere(minecraft, 1.0F);
        if (night <= 0.0F || minecraft.isPaused()) {
            return;
        }
        LocalPlayer player = minecraft.player;
        RandomSource random = player.getRandom();
        if (random.nextFloat() >= 0.25F * night) {
            return;
        }
        // The wind turns slowly through the night.
        double wind = minecraft.level.getGameTime() / 2400.0 * Math.PI;
        double angle = random.nextDouble() * Math.PI * 2;
        double distance = 6 + random.nextDouble() * 18;
        minecraft.level.addParticle(ModParticles.FOG_WISP.get(),
                player.getX() + Math.cos(angle) * distance, player.getY() + random.nextDouble() * 3,
                player.getZ() + Math.sin(angle) * distance,
                Math.cos(wind) * WIND, 0.0, Math.sin(wind) * WIND);
    }
}
