/*
 * Draws a translated hint centered horizontally, 12 pixels below the screen center, whenever the
 * crosshair targets a gravestone block. Nothing is drawn while a screen is open or the GUI is
 * hidden. DeepforestClient registers render above the crosshair layer.
 */
package net.drameto.deepforest.client;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.drameto.deepforest.block.ModBlocks;

/** Shows an interact hint under the crosshair while the player looks at a gravestone. */
public final class GraveHint {
    private static final int COLOR = 0xE6E1D6;
    private static final Component TEXT = Component.translatable("hud.deepforest.click_to_interact");

    private GraveHint() {}

    static void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        Minecraft minecraft = Minecraft.getInstance();
        // A BlockHitResult can also have type MISS. The type check therefore comes before the
        // block at its position is read.
        if (minecraft.level == null || minecraft.player == null || minecraft.options.hideGui || minecraft.screen != null
                || !(minecraft.hitResult instanceof BlockHitResult hit)
                || hit.getType() != HitResult.Type.BLOCK
                || !minecraft.level.getBlockState(hit.getBlockPos()).is(ModBlocks.GRAVESTONE.get())) {
            return;
        }

        // Centered just below the crosshair.
        Font font = minecraft.font;
        graphics.drawString(font, TEXT, (graphics.guiWidth() - font.width(TEXT)) / 2,
                graphics.guiHeight() / 2 + 12, COLOR, true);
    }
}
