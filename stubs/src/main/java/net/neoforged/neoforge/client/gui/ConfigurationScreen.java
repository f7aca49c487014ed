// Stand-in for NeoForge 21.1 (the host).
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.*;
import net.minecraft.network.chat.*;
import net.neoforged.fml.*;

public class ConfigurationScreen extends Screen {
    public ConfigurationScreen(ModContainer container, Screen parent) {
        // Parent is ignored, unlike NeoForge.
        super(Component.literal(container.getModId()));
    }
}
