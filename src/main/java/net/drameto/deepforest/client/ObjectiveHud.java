/*
 * Keeps the objective stage the server last sent and draws it centred at the top of the screen.
 * render draws nothing at NONE, without a player, or with the GUI hidden. Otherwise it draws the
 * objective line, and at FIND_DIARY_HINT the hint as well.
 */
package net.drameto.deepforest.client;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.drameto.deepforest.ObjectivePayload;

/** The lost diary objective at the top of the screen, where boss bars go, with its hint below once sent. */
public final class ObjectiveHud {
    private static final int OBJECTIVE = 0xF0E6D2;
    private static final int HINT = 0xA8A296;
    private static final int TOP = 12;
    private static final Component FIND_DIARY = Component.translatable("hud.deepforest.objective.find_diary");
    private static final Component HINT_TEXT = Component.translatable("hud.deepforest.objective.find_diary_hint");

    /**
     * Static, so it holds between frames until show changes it; starting at NONE draws nothing
     * before the server has sent a stage.
     */
    private static int stage = ObjectivePayload.NONE;

    private ObjectiveHud() {}

    /** The stage the server sent: NONE, FIND_DIARY or FIND_DIARY_HINT. */
    public static void show(int stage) {
        ObjectiveHud.stage = stage;
    }

    static void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        Minecraft minecraft = Minecraft.getInstance();
        if (stage == ObjectivePayload.NONE || minecraft.player == null || minecraft.options.hideGui) {
            return;
        }
        Font font = minecraft.font;
        // Centred with integer division: x = (guiWidth - text width) / 2.
        graphics.drawString(font, FIND_DIARY, (graphics.guiWidth() - font.width(FIND_DIARY)) / 2, TOP, OBJECTIVE, true);
        if (stage == ObjectivePayload.FIND_DIARY_HINT) {
            // The hint sits one line height plus 2 pixels lower, at y = 12 + 9 + 2 = 23 for a
            // 9-pixel font.
            graphics.drawString(font, HINT_TEXT, (graphics.guiWidth() - font.width(HINT_TEXT)) / 2,
                    TOP + font.lineHeight + 2, HINT, true);
        }
    }
}
