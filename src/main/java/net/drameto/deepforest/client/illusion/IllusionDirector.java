package net.drameto.deepforest.client.illusion;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.drameto.deepforest.illusion.IllusionType;

import org.jetbrains.annotations.Nullable;

/**
 * Runs the illusion the server sent, one at a time, tick by tick until it is over, and the camera
 * shake and screen darkening its scenes ask for.
 */
@EventBusSubscriber(modid = "deepforest", value = Dist.CLIENT)
public final class IllusionDirector {

    /** What the HUD compass shows instead of the truth. */
    public record CompassView(double x, double z, float yaw, boolean garbled) {}

    private static @Nullable Illusion running;
    private static float shake;
    private static float darkness;

    private IllusionDirector() {}

    /** Starts the scene of this illusion for the local player; an unknown id is ignored. */
    public static void start(String id) {
        IllusionType type = IllusionType.byId(id);
        if (type == null || Minecraft.getInstance().player == null) {
            return;
        }
        stop();
        running = IllusionScenes.create(type);
        running.start();
    }

    private static void stop() {
        if (running != null) {
            running.end();
            running = null;
        }
    }

    /** The running scene's compass reading, or null. */
    public static @Nullable CompassView compass(double x, double z, float yaw) {
        return running == null ? null : running.compass(x, z, yaw);
    }

    /** Shakes the camera; it fades out over a second or so. */
    public static void shake(float strength) {
        shake = Math.max(shake, strength);
    }

    /** Darkens the screen; it fades out over a few seconds. */
    public static void darken(float amount) {
        darkness = Math.max(darkness, amount);
    }

    @SubscribeEvent
    static void onClientTick(ClientTickEvent.Post event) {
        if (Minecraft.getInstance().level == null) {
            stop();
        } else if (running != null && !running.tick()) {
            stop();
        }
        shake = Math.max(0.0F, shake - 0.05F);
        darkness = Math.max(0.0F, darkness - 0.02F);
    }

    @SubscribeEvent
    static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        if (shake <= 0.0F) {
            return;
        }
        float time = (float) (Minecraft.getInstance().player.tickCount + event.getPartialTick());
        event.setYaw(event.getYaw() + Mth.sin(time * 1.9F) * shake * 4.0F);
        event.setPitch(event.getPitch() + Mth.cos(time * 2.3F) * shake * 3.0F);
        event.setRoll(event.getRoll() + Mth.sin(time * 3.1F) * shake * 2.0F);
    }

    @SubscribeEvent
    static void onRenderGui(RenderGuiEvent.Post event) {
        if (darkness > 0.0F) {
            int alpha = (int) (Math.min(1.0F, darkness) * 255.0F);
            event.getGuiGraphics().fill(0, 0, event.getGuiGraphics().guiWidth(), event.getGuiGraphics().guiHeight(), alpha << 24);
        }
    }
}
