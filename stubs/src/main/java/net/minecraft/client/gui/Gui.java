// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.client.gui;

import net.minecraft.client.gui.components.*;
import net.minecraft.network.chat.*;
import org.jetbrains.annotations.*;

public class Gui {
    private final ChatComponent chat = new ChatComponent();
    public @Nullable Component overlayMessage;

    public ChatComponent getChat() { return chat; }
    public void setOverlayMessage(Component message, boolean animate) { overlayMessage = message; }
    /**
     * Titles and subtitles are discarded in this stub.
     */
    public void setTitle(Component text) {}
    public void setSubtitle(Component text) {}
}
