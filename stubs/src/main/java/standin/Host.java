// Stand-in for the host (the game itself): loads the mod, starts the in-process server and client; shared by the example and the tests.
package standin;

import com.mojang.serialization.*;
import java.nio.file.*;
import net.minecraft.client.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.levelgen.*;
import net.neoforged.api.distmarker.*;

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

    private static Loader loaded;

    // The mod is loaded once per JVM (configs under gameDir/config); each start makes a new server and plays on the one client.
    public static synchronized Loader loader(Path gameDir) throws Exception {
        if (loaded == null) loaded = Loader.load(gameDir, Dist.CLIENT);
        return loaded;
    }

    public static Host start(Path gameDir, long seed) throws Exception {
        Loader loader = loader(gameDir);
        var registries = DataPacks.load(loader.modBus);
        var stems = registries.registryOrThrow(Registries.LEVEL_STEM);
        Lifecycle lifecycle = new WorldDimensions(java.util.Map.of()).bake(stems).lifecycle();
        // Real MinecraftServer is abstract with a much larger constructor; this one needs only
        // registries and a seed.
        MinecraftServer server = new MinecraftServer(registries, seed);
        return new Host(loader, server, Minecraft.getInstance() != null ? Minecraft.getInstance() : new Minecraft(loader.modBus), lifecycle);
    }

    public ServerPlayer join(String name, int permissionLevel) {
        ServerLevel level = server.overworld();
        ServerPlayer player = new ServerPlayer(server, level, name);
        player.setPermissionLevel(permissionLevel);
        BlockPos spawn = PlayerRespawnLogic.getSpawnPosInChunk(level, new net.minecraft.world.level.ChunkPos(level.getSharedSpawnPos()));
        player.moveTo(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5, 0, 0);
        player.setOnGround(true);
        client.attach(player);
        // Real servers add players through PlayerList with a connection, not on MinecraftServer.
        server.placeNewPlayer(player);
        return player;
    }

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
