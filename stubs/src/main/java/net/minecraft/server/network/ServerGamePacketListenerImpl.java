// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.server.network;

import java.util.*;
import java.util.function.*;
import net.minecraft.network.protocol.*;

public class ServerGamePacketListenerImpl {
    public final List<Packet<?>> sent = new ArrayList<>();
    public Consumer<Packet<?>> client = packet -> {};

    /**
     * Each packet is kept in the sent list and handed to the client consumer, where Minecraft
     * writes it to the connection.
     */
    public void send(Packet<?> packet) {
        sent.add(packet);
        client.accept(packet);
    }
}
