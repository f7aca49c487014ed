// Stand-in for the host (NeoForge 21.1): sends payloads to players.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor {
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... more) {
        player.connection.send(new ClientboundCustomPayloadPacket(payload));
        for (CustomPacketPayload extra : more) player.connection.send(new ClientboundCustomPayloadPacket(extra));
    }
}
