package net.drameto.deepforest.client;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.CustomizeGuiOverlayEvent;
import net.drameto.deepforest.Area;
import net.drameto.deepforest.client.illusion.IllusionDirector;
import net.drameto.deepforest.config.DeepForestConfig;

/** Holding a compass shows the current block coordinates and heading at the top of the screen. */
@EventBusSubscriber(modid = "deepforest", value = Dist.CLIENT)
// When a compass is required, vanilla coordinate readouts are stripped from the debug screen inside an area.
public final class CompassCoordinates {
    private static final int LABEL = 0xA8A296; //labels
    private static final int VALUE = 0xEDE8DD; //numbers
    private static final int MARGIN = 6;

    private static final String[] WINDS = {"S", "SW", "W", "NW", "N", "NE", "E", "SE"};
    /**
     * Left-column debug lines are matched against these with a plain startsWith on the raw line
     * text.
     */
    private static final List<String> HIDDEN_PREFIXES = List.of("XYZ:", "Block:", "Chunk:", "DeepForest ");
    /**
     * These are matched only against right-column lines, and only after their formatting codes are
     * stripped.
     */
    private static final List<String> HIDDEN_TARGETS = List.of("Targeted Block:", "Targeted Fluid:");

    private CompassCoordinates() {}

    public static boolean isHoldingCompass(LocalPlayer player) {
        return player.getMainHandItem().is(Items.COMPASS) || player.getOffhandItem().is(Items.COMPASS);
    }

    @SubscribeEvent
    static void onDebugText(CustomizeGuiOverlayEvent.DebugText event) {
        LocalPlayer player = Minecraft.getInstance().player;
        // The debug screen stays untouched when the option is off, when there is no player, or
        // when Area.at returns null for the player's block.
        if (!DeepForestConfig.REQUIRE_COMPASS.get()
                || player == null || Area.at(player.level(), player.blockPosition()) == null) {
            return;
        }
        event.getLeft().removeIf(line -> HIDDEN_PREFIXES.stream().anyMatch(line::startsWith));
        event.getRight().removeIf(line -> {
            // Look at the stripped text because vanilla colors its titles.
            String plain = ChatFormatting.stripFormatting(line);
            // If stripFormatting returns null, the predicate is false and the line is kept.
            return plain != null && HIDDEN_TARGETS.stream().anyMatch(plain::startsWith);
        });
    }

    static void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer player = minecraft.player;

        if (player == null
                || minecraft.options.hideGui || !isHoldingCompass(player)) {
            return;
        }

        // The illusion director may shift or garble the reading.
        IllusionDirector.CompassView view = IllusionDirector.compass(player.getX(), player.getZ(), player.getYRot());
        // Mth.floor turns the view's double coordinates into block coordinates the same way the
        // real block position is floored, so -0.5 becomes -1.
        int x = view == null ? player.getBlockX() : Mth.floor(view.x());
        int z = view == null ? player.getBlockZ() : Mth.floor(view.z());
        float yaw = view == null ? player.getYRot() : view.yaw();
        boolean garbled = view != null && view.garbled();

        MutableComponent text = Component.empty()
                .append(axis("X", x, garbled)).append(gap())
                .append(axis("Y", player.getBlockY(), garbled)).append(gap())
                .append(axis("Z", z, garbled)).append(gap())
                .append(Component.literal(heading(yaw)).withColor(LABEL));
        graphics.drawString(minecraft.font, text, MARGIN, MARGIN, VALUE, true);
    }

    private static MutableComponent axis(String label, int value, boolean garbled) {
        MutableComponent number = Component.literal(String.valueOf(value)).withColor(VALUE);
        if (garbled) {
            number.withStyle(ChatFormatting.OBFUSCATED);
        }
        return Component.literal(label + " ").withColor(LABEL).append(number);
    }

    private static MutableComponent gap() {
        return Component.literal("   ");
    }

    // Eight 45 degree sectors; yaw 0 faces south.
    private static String heading(float yaw) {
        // Yaw 90 gives 90 / 45 = 2, which is "W". Yaw -170 rounds -3.78 to -4, and floorMod turns
        // that into 4, which is "N". floorMod folds every negative index into 0..7.
        int index = Math.floorMod(Math.round(Mth.wrapDegrees(yaw) / 45.0F), 8);
        return WINDS[index];
    }
}
