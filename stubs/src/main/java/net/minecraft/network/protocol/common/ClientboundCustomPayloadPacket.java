// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.network.protocol.common;

import net.minecraft.network.protocol.*;
import net.minecraft.network.protocol.common.custom.*;

public record ClientboundCustomPayloadPacket(CustomPacketPayload payload) implements Packet<Object> {}
