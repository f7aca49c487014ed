// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.*;

public class Screen {
    protected Screen(Component title) {}

}
