// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.client.gui.components;

import java.util.*;
import net.minecraft.network.chat.*;

public class ChatComponent {
    public final List<Component> messages = new ArrayList<>();

    /**
     * Keeps every message with no cap, unlike the game's chat history, which drops old lines.
     */
    public void addMessage(Component message) { messages.add(message); }
}
