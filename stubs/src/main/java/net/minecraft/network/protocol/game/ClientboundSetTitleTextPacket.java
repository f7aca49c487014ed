// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.*;
import net.minecraft.network.protocol.*;

public record ClientboundSetTitleTextPacket(Component text) implements Packet<Object> {}
