package net.drameto.deepforest;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Flashes the area name when a player steps into a new area. The area is polled every half
 * second and only counts once it has been seen on two checks in a row.
 */
@EventBusSubscriber(modid = Deepforest.MODID)
public final class AreaTitles {

    private AreaTitles() {}

    private static final int CHECK_INTERVAL = 10; // half a second

    /** What each player stands in, once confirmed. */
    private static final Map<UUID, Area> shown = new HashMap<>();
    /** What each player stood in last check: walking a border must not strobe the title. */
    private static final Map<UUID, Area> pending = new HashMap<>();

    @SubscribeEvent
    static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || player.tickCount % CHECK_INTERVAL != 0) return;

        UUID id = player.getUUID();
        Area area = Area.at(player.level(), player.blockPosition());

        // Still in the confirmed area: nothing to show.
        if (shown.containsKey(id) && shown.get(id) == area) {
            pending.remove(id);
            return;
        }
        // Same new area two checks running: confirm it and show its title.
        if (pending.containsKey(id) && pending.get(id) == area) {
            pending.remove(id);
            shown.put(id, area);
            if (area != null) {
                player.connection.send(new ClientboundSetTitlesAnimationPacket(10, 50, 20));
                player.connection.send(new ClientboundSetSubtitleTextPacket(Component.empty()));
                player.connection.send(new ClientboundSetTitleTextPacket(area.title()));
            }
            return;
        }
        pending.put(id, area);
    }

    @SubscribeEvent
    static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        shown.remove(event.getEntity().getUUID());
        pending.remove(event.getEntity().getUUID());
    }
}
