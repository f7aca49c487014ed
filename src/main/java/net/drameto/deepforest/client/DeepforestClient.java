/*
 * This is a client-only mod entry point. The constructor registers a config screen factory and
 * adds four mod-bus listeners. Those listeners register a composter block color, the
 * HerobrineEntity renderer, two particle providers and four HUD layers. The listeners share no
 * state; each one only passes factories or render methods to its registration event.
 */
package net.drameto.deepforest.client;

import net.minecraft.client.renderer.BiomeColors;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.drameto.deepforest.Deepforest;
import net.drameto.deepforest.ModParticles;
import net.drameto.deepforest.client.illusion.HerobrineRenderer;
import net.drameto.deepforest.illusion.HerobrineEntity;

@Mod(value = "deepforest", dist = Dist.CLIENT)
// Entry point loaded only on the physical client.
public class DeepforestClient {

    public DeepforestClient(ModContainer container, IEventBus modEventBus) {
        // Lets the mod's config entry open NeoForge's generated ConfigurationScreen.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
        modEventBus.addListener(DeepforestClient::onRegisterParticles);
        modEventBus.addListener(DeepforestClient::onRegisterGuiLayers);
        modEventBus.addListener(DeepforestClient::onRegisterRenderers);
        modEventBus.addListener(DeepforestClient::onBlockColors);
    }

    private static void onBlockColors(RegisterColorHandlersEvent.Block event) {
        // Composters are tinted with the biome's averaged water color at their position. When
        // level or pos is null, the color provider returns a fixed color instead.
        event.register((state, level, pos, tintIndex) ->
                level == null || pos == null ? 0x3F76E4 : BiomeColors.getAverageWaterColor(level, pos),
                Blocks.COMPOSTER);
    }

    private static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(HerobrineEntity.HEROBRINE.get(), HerobrineRenderer::new);
    }

    private static void onRegisterParticles(RegisterParticleProvidersEvent event) {
        // Each provider gets the sprite set loaded for its particle type, and each particle picks
        // one sprite from it.
        event.registerSpriteSet(ModParticles.FOG_WISP.get(), FogWispParticle.Provider::new);
        event.registerSpriteSet(ModParticles.FOREST_PORTAL.get(), ForestPortalParticle.Provider::new);
    }

    private static void onRegisterGuiLayers(RegisterGuiLayersEvent event) {
        // The compass readout draws at the top-left and the clock at the top-right, so both can
        // sit above the boss overlay without overlapping.
        event.registerAbove(VanillaGuiLayers.BOSS_OVERLAY, Deepforest.id("compass_coordinates"), CompassCoordinates::render);
        event.registerAbove(VanillaGuiLayers.BOSS_OVERLAY, Deepforest.id("clock_time"), ClockTime::render);
        // The gravestone hint is layered on the crosshair because it is drawn just below the
        // screen center.
        event.registerAbove(VanillaGuiLayers.CROSSHAIR, Deepforest.id("grave_hint"), GraveHint::render);
        event.registerAbove(VanillaGuiLayers.BOSS_OVERLAY, Deepforest.id("objective"), ObjectiveHud::render);
    }
}
