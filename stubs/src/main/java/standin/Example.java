// Stand-in for the host (the game, as the example plays it): starts the forest, logs one player in, runs the arguments as their commands.
package standin;

import java.nio.file.*;
import net.minecraft.client.gui.*;
import net.minecraft.network.protocol.*;
import net.minecraft.network.protocol.common.*;
import net.minecraft.network.protocol.game.*;
import net.minecraft.server.level.*;

public final class Example {
    private Example() {}

    public static void main(String[] args) throws Exception {
        Host host = Host.start(Path.of("."), 1234L);
        int ticks = 40;
        ServerPlayer player = host.join("Dev", 4);
        System.out.println("Loaded mod " + host.loader.container.getModId() + ", world " + host.lifecycle + ", levels:");
        for (ServerLevel level : host.server.getAllLevels()) {
            System.out.println("  " + level.dimension().location() + " run by " + level.getChunkSource().getGenerator().getClass().getSimpleName());
        }
        System.out.println("Player " + player.getScoreboardName() + " at " + player.blockPosition().toShortString() + " in " + player.level().dimension().location());
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--ticks")) {
                ticks = Integer.parseInt(args[++i]);
                continue;
            }
            System.out.println("> " + args[i]);
            host.type(player, args[i]);
        }
        host.tick(ticks);
        System.out.println("After " + ticks + " ticks the player received:");
        // Real connections keep no sent-packet list; this reads the stub's record.
        for (Packet<?> packet : player.connection.sent) {
            if (packet instanceof ClientboundSystemChatPacket chat && chat.overlay()) System.out.println("  [action bar] " + chat.content().getString());
            else if (packet instanceof ClientboundSetTitleTextPacket title) System.out.println("  [title] " + title.text().getString());
            else if (packet instanceof ClientboundCustomPayloadPacket custom) System.out.println("  [payload] " + custom.payload());
        }
        host.client.gui.getChat().messages.forEach(m -> System.out.println("  [chat] " + m.getString()));
        GuiGraphics hud = host.client.renderGui();
        System.out.println("The HUD drew:");
        // Real GuiGraphics records no drawn strings; this list is the stub's.
        hud.strings.forEach(s -> System.out.println("  " + s.text().getString()));
    }
}
