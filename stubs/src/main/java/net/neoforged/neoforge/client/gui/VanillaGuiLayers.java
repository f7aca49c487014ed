// Stand-in for NeoForge 21.1 (the host).
package net.neoforged.neoforge.client.gui;

import net.minecraft.resources.*;

/**
 * Only two of NeoForge's layer ids.
 */
public final class VanillaGuiLayers {
    public static final ResourceLocation CROSSHAIR = ResourceLocation.withDefaultNamespace("crosshair");
    public static final ResourceLocation BOSS_OVERLAY = ResourceLocation.withDefaultNamespace("boss_overlay");

    private VanillaGuiLayers() {}
}
