// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.client;

import java.util.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.particle.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.sounds.*;
import net.minecraft.core.*;
import net.minecraft.network.protocol.*;
import net.minecraft.network.protocol.common.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.network.protocol.game.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.network.handling.*;
import net.neoforged.neoforge.network.registration.*;
import org.jetbrains.annotations.*;

public class Minecraft {
    private static Minecraft instance;
    public final Options options = new Options();
    public final Gui gui = new Gui();
    public final Font font = new Font();
    public final ParticleEngine particleEngine = new ParticleEngine();
    private final SoundManager soundManager = new SoundManager();
    public @Nullable LocalPlayer player;
    public @Nullable ClientLevel level;
    public @Nullable Screen screen;
    public @Nullable HitResult hitResult;
    private @Nullable ServerPlayer serverPlayer;
    public final Map<ResourceLocation, LayeredDraw.Layer> layers;
    public final RegisterColorHandlersEvent.Block blockColors;
    public final EntityRenderersEvent.RegisterRenderers renderers;

    public Minecraft(IEventBus modBus) {
        instance = this;
        modBus.post(new RegisterParticleProvidersEvent(particleEngine));
        layers = modBus.post(new RegisterGuiLayersEvent()).layers;
        blockColors = modBus.post(new RegisterColorHandlersEvent.Block());
        renderers = modBus.post(new EntityRenderersEvent.RegisterRenderers());
    }

    public static Minecraft getInstance() { return instance; }
    public SoundManager getSoundManager() { return soundManager; }
    /**
     * Always false here, whereas the game reports a pause while a pausing screen is open in
     * single-player.
     */
    public boolean isPaused() { return false; }

    public void attach(ServerPlayer player) {
        serverPlayer = player;
        player.connection.client = this::handle;
        sync();
    }

    /**
     * Stub-only mirroring: the client level and player are rebuilt only when the server player
     * changes level, then position, tick count, game mode, equipment and effects are copied each
     * tick.
     */
    private void sync() {
        if (serverPlayer == null) return;
        if (level == null || level.serverLevel() != serverPlayer.serverLevel()) {
            level = new ClientLevel(serverPlayer.serverLevel());
            player = new LocalPlayer(level);
        }
        player.moveTo(serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ(), serverPlayer.getYRot(), serverPlayer.getXRot());
        player.tickCount = serverPlayer.tickCount;
        player.gameType = serverPlayer.gameMode.getGameModeForPlayer();
        for (EquipmentSlot slot : EquipmentSlot.values()) player.setItemSlot(slot, serverPlayer.getItemBySlot(slot));
        player.removeAllEffects();
        serverPlayer.getActiveEffects().forEach(player::addEffect);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void handle(Packet<?> packet) {
        if (packet instanceof ClientboundSystemChatPacket chat) {
            if (chat.overlay()) gui.setOverlayMessage(chat.content(), false); else gui.getChat().addMessage(chat.content());
        } else if (packet instanceof ClientboundSetTitleTextPacket title) {
            gui.setTitle(title.text());
        } else if (packet instanceof ClientboundSetSubtitleTextPacket subtitle) {
            gui.setSubtitle(subtitle.text());
        } else if (packet instanceof ClientboundCustomPayloadPacket custom) {
            CustomPacketPayload payload = custom.payload();
            IPayloadHandler handler = PayloadRegistrar.TO_CLIENT.get(payload.type());
            // Handlers get an empty context here, with none of the player or reply methods the
            // library's context provides.
            if (handler != null) handler.handle(payload, new IPayloadContext() {});
        }
    }

    public void tick() {
        sync();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
        if (level != null) {
            level.tickEntities();
            level.animateTick(player.blockPosition());
        }
        particleEngine.tick();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    public GuiGraphics renderGui() {
        // A fixed 427 by 240 GUI size, unlike the game, which takes the scaled window size.
        GuiGraphics graphics = new GuiGraphics(427, 240);
        layers.values().forEach(layer -> layer.render(graphics, DeltaTracker.ONE));
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics, DeltaTracker.ONE));
        return graphics;
    }

    public List<List<String>> debugText() {
        BlockPos pos = player.blockPosition();
        List<String> left = new ArrayList<>(List.of(
                String.format("XYZ: %.3f / %.5f / %.3f", player.getX(), player.getY(), player.getZ()),
                "Block: " + pos.getX() + " " + pos.getY() + " " + pos.getZ(),
                "Chunk: " + (pos.getX() & 15) + " " + (pos.getY() & 15) + " " + (pos.getZ() & 15) + " in " + (pos.getX() >> 4) + " " + (pos.getY() >> 4) + " " + (pos.getZ() >> 4)));
        level.serverLevel().getChunkSource().getGenerator().addDebugScreenInfo(left, level.serverLevel().getChunkSource().randomState(), pos);
        // Always the block under the player's feet, unlike the game, which reports the block under
        // the crosshair.
        List<String> right = new ArrayList<>(List.of("\u00a7nTargeted Block: " + pos.below().getX() + ", " + pos.below().getY() + ", " + pos.below().getZ()));
        CustomizeGuiOverlayEvent.DebugText event = NeoForge.EVENT_BUS.post(new CustomizeGuiOverlayEvent.DebugText(left, right));
        return List.of(event.getLeft(), event.getRight());
    }

    public float[] renderFog(float partialTick) {
        float far = options.renderDistance * 16.0F;
        ViewportEvent.RenderFog fog = NeoForge.EVENT_BUS.post(new ViewportEvent.RenderFog(FogRenderer.FogMode.FOG_TERRAIN, far, far * 0.75F, partialTick));
        return new float[] {fog.getNearPlaneDistance(), fog.getFarPlaneDistance()};
    }

    public float[] cameraAngles(float partialTick) {
        ViewportEvent.ComputeCameraAngles angles = NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeCameraAngles(player.getYRot(), player.getXRot(), 0, partialTick));
        return new float[] {angles.getYaw(), angles.getPitch(), angles.getRoll()};
    }
}
