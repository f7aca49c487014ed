/*
 * Draws the in-game time as an HH:MM string in the top-right corner while either hand holds a
 * clock. The text uses one color for the first half of the day cycle and another for the second.
 * It sits below any rows of status effect icons. DeepforestClient registers render as a GUI layer.
 */
package net.drameto.deepforest.client;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Items;

/** Holding a clock shows the time of day as hours and minutes. */
public final class ClockTime {
    private static final int DAY = 0xF0E6D2;
    private static final int NIGHT = 0xAFC3D9;
    private static final int MARGIN = 6;
    private static final int EFFECT_ROW = 26;

    private ClockTime() {}

    static void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer player = minecraft.player;

        if (player == null || minecraft.level == null || minecraft.options.hideGui
                || (!player.getMainHandItem().is(Items.CLOCK) && !player.getOffhandItem().is(Items.CLOCK))) {
            return;
        }

        // 1000 ticks are one hour; day time 0 is 06:00.
        long time = Math.floorMod(minecraft.level.getDayTime(), 24000L);
        // floorMod keeps even a negative day time in 0..23999. Day time 13500 gives (13 + 6) % 24
        // = 19 and 500 * 60 / 1000 = 30, so the text is "19:30".
        int hour = (int) ((time / 1000 + 6) % 24);
        int minute = (int) (time % 1000 * 60 / 1000);
        String text = String.format("%02d:%02d", hour, minute);

        // Below the 26 px rows for the active beneficial and other effects.
        boolean day = time < 12000;
        Font font = minecraft.font;
        // The x position right-aligns the text MARGIN pixels from the screen edge. With one shown
        // harmful effect, y is 6 + 2 * 26 = 58.
        graphics.drawString(font, text, graphics.guiWidth() - font.width(text) - MARGIN,
                MARGIN + effectRows(player) * EFFECT_ROW, day ? DAY : NIGHT, true);
    }

    /**
     * Returns 2 when any effect with a visible icon is not beneficial, 1 when only beneficial ones
     * show, and 0 otherwise. Effects whose showIcon is false do not count.
     */
    private static int effectRows(LocalPlayer player) {
        boolean beneficial = false;
        boolean other = false;
        for (MobEffectInstance effect : player.getActiveEffects()) {
            if (effect.showIcon()) {
                if (effect.getEffect().value().isBeneficial()) {
                    beneficial = true;
                } else {
                    other = true;
                }
            }
        }
        return other ? 2 : beneficial ? 1 : 0;
    }
}
