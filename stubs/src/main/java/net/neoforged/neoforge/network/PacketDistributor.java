// Stand-in for NeoForge 21.1 (the host).
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.server.level.*;

public class PacketDistributor {
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... more) {
        player.connection.send(new ClientboundCustomPayloadPacket(payload));
        // Sends separately; NeoForge bundles several payloads into one.
        for (CustomPacketPayload extra : more) player.connection.send(new ClientboundCustomPayloadPacket(extra));
    }
}
