// Stand-in for NeoForge 21.1 (the host).
package net.neoforged.neoforge.network.registration;

import java.util.*;
import net.minecraft.network.codec.*;
import net.minecraft.network.protocol.common.custom.*;
import net.neoforged.neoforge.network.handling.*;

public class PayloadRegistrar {
    public static final Map<CustomPacketPayload.Type<?>, IPayloadHandler<?>> TO_CLIENT = new HashMap<>();

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<?, T> codec, IPayloadHandler<T> handler) {
        // Codec is ignored here, though NeoForge encodes with it.
        TO_CLIENT.put(type, handler);
        return this;
    }
}
