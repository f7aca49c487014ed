// Stand-in for the host (Minecraft 1.21.1): a player's connection, recording what is sent and handing it to the client.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.protocol.Packet;

public class ServerGamePacketListenerImpl {
    /** Every packet sent to the player, oldest first. */
    public final List<Packet<?>> sent = new ArrayList<>();
    /** The in-process client receiving this player's packets, if any. */
    public Consumer<Packet<?>> client = packet -> {};

    public void send(Packet<?> packet) {
        sent.add(packet);
        client.accept(packet);
    }
}
