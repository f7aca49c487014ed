/*
 * Server-to-client packet carrying one objective stage number; its mod-bus registration binds the
 * type, the codec and a client handler that passes the stage to ObjectiveHud.show.
 */
package net.drameto.deepforest;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.drameto.deepforest.client.ObjectiveHud;

@EventBusSubscriber(modid = "deepforest", bus = EventBusSubscriber.Bus.MOD)
public record ObjectivePayload(int stage) implements CustomPacketPayload {
    /**
     * Named stages; the codec itself accepts any int.
     */
    public static final int NONE = 0;
    public static final int FIND_DIARY = 1;
    public static final int FIND_DIARY_HINT = 2;

    public static final CustomPacketPayload.Type<ObjectivePayload> TYPE =
            new CustomPacketPayload.Type<>(Deepforest.id("objective"));

    /**
     * The stage is written as a var-int, so stages 0 to 2 take one byte, and reading passes it
     * back to the constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ObjectivePayload> STREAM_CODEC =
            StreamCodec.composite(ByteBufCodecs.VAR_INT, ObjectivePayload::stage, ObjectivePayload::new);

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    @SubscribeEvent
    static void register(RegisterPayloadHandlersEvent event) {
        // The handler is queued with enqueueWork so the HUD change runs on the main client thread.
        event.registrar("1").playToClient(TYPE, STREAM_CODEC, (payload, context) ->
                context.enqueueWork(() -> ObjectiveHud.show(payload.stage())));
    }
}
