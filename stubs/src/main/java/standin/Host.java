// Stand-in for the host (the game itself): loads the mod, starts the in-process server and client; shared by the example and the tests.
package standin;

import java.nio.file.Path;

import com.mojang.serialization.Lifecycle;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.PlayerRespawnLogic;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.levelgen.WorldDimensions;
import net.neoforged.api.distmarker.Dist;

public final class Host {
    public final Loader loader;
    public final MinecraftServer server;
    public final Minecraft client;
    public final Lifecycle lifecycle;

    private Host(Loader loader, MinecraftServer server, Minecraft client, Lifecycle lifecycle) {
        this.loader = loader;
        this.server = server;
        this.client = client;
        this.lifecycle = lifecycle;
    }

    /** The mod loaded (configs under gameDir/config), then the server's world from the datapacks, then the client. */
    public static Host start(Path gameDir, long seed) throws Exception {
        Loader loader = Loader.load(gameDir, Dist.CLIENT);
        var registries = DataPacks.load(loader.modBus);
        var stems = registries.registryOrThrow(Registries.LEVEL_STEM);
        Lifecycle lifecycle = new WorldDimensions(java.util.Map.of()).bake(stems).lifecycle();
        MinecraftServer server = new MinecraftServer(registries, seed);
        return new Host(loader, server, new Minecraft(loader.modBus), lifecycle);
    }

    /** A new player logs into the overworld at the spot the respawn logic gives, and the client plays as them. */
    public ServerPlayer join(String name, int permissionLevel) {
        ServerLevel level = server.overworld();
        ServerPlayer player = new ServerPlayer(server, level, name);
        player.setPermissionLevel(permissionLevel);
        BlockPos spawn = PlayerRespawnLogic.spawnPosition(level);
        player.moveTo(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5, 0, 0);
        player.setOnGround(true);
        client.attach(player);
        server.placeNewPlayer(player);
        return player;
    }

    /** A line typed by the player, as chat's command prefix runs it. */
    public void type(ServerPlayer player, String line) {
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line);
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer(() -> true);
            client.tick();
        }
    }
}
