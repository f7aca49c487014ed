// Stand-in for NeoForge 21.1 (the host).
package net.neoforged.neoforge.client.event;

import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.neoforged.bus.api.*;

public abstract class RenderGuiEvent extends Event {
    private final GuiGraphics graphics;

    /**
     * Discards delta, which NeoForge keeps and returns from getPartialTick.
     */
    protected RenderGuiEvent(GuiGraphics graphics, DeltaTracker delta) {
        this.graphics = graphics;
    }

    public GuiGraphics getGuiGraphics() { return graphics; }

    public static class Post extends RenderGuiEvent {
        public Post(GuiGraphics graphics, DeltaTracker delta) { super(graphics, delta); }
    }
}
