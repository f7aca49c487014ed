/*
 * Carries an illusion id from the server to one client. STREAM_CODEC writes the single string
 * field as UTF-8 and rebuilds the record from it. register binds TYPE and the codec as a
 * clientbound play payload under version "1". Its handler passes the id to IllusionDirector.start
 * through enqueueWork, so the start runs on the client's main thread rather than the network
 * thread.
 */
package net.drameto.deepforest.illusion;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.drameto.deepforest.Deepforest;
import net.drameto.deepforest.client.illusion.IllusionDirector;

/**
 * Tells the client to start the illusion with the given id.
 */
@EventBusSubscriber(modid = "deepforest", bus = EventBusSubscriber.Bus.MOD)
public record IllusionPayload(String illusion) implements CustomPacketPayload {

    /**
     * The channel id both sides use to recognise this payload.
     */
    public static final Type<IllusionPayload> TYPE = new Type<>(Deepforest.id("illusion"));

    public static final StreamCodec<RegistryFriendlyByteBuf, IllusionPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.STRING_UTF8, IllusionPayload::illusion,
                    IllusionPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    @SubscribeEvent
    static void register(RegisterPayloadHandlersEvent event) {
        event.registrar("1").playToClient(TYPE, STREAM_CODEC,
                (payload, context) -> context.enqueueWork(() ->
                        IllusionDirector.start(payload.illusion())));
    }
}
