// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.server;

import java.util.*;
import java.util.function.*;
import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.dimension.*;
import net.minecraft.world.level.levelgen.structure.templatesystem.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.server.*;
import org.jetbrains.annotations.*;

public class MinecraftServer {
    private final RegistryAccess registries;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final StructureTemplateManager templates = new StructureTemplateManager();
    private final Commands commands = new Commands();
    private final List<ServerPlayer> players = new ArrayList<>();
    private Difficulty difficulty = Difficulty.NORMAL;
    private int tickCount;

    public MinecraftServer(RegistryAccess registries, long seed) {
        this.registries = registries;
        ServerLifecycleHooks.setServer(this);
        Registry<LevelStem> stems = registries.registryOrThrow(Registries.LEVEL_STEM);
        stems.registryKeySet().stream().sorted((a, b) -> a == LevelStem.OVERWORLD ? -1 : b == LevelStem.OVERWORLD ? 1 : a.location().compareTo(b.location()))
                .forEach(key -> {
                    ResourceKey<Level> dimension = ResourceKey.create(Registries.DIMENSION, key.location());
                    levels.put(dimension, new ServerLevel(this, dimension, stems.get(key), seed));
                });
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
    }

    public RegistryAccess registryAccess() { return registries; }
    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
    public @Nullable ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
    public Iterable<ServerLevel> getAllLevels() { return levels.values(); }
    public StructureTemplateManager getStructureManager() { return templates; }
    public Commands getCommands() { return commands; }
    public Difficulty getDifficulty() { return difficulty; }
    /**
     * The forced flag is ignored and there is no hardcore override; Minecraft skips an unforced
     * change while the difficulty is locked.
     */
    public void setDifficulty(Difficulty difficulty, boolean forced) { this.difficulty = difficulty; }

    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        player.serverLevel().addNewPlayer(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public void removePlayer(ServerPlayer player) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        players.remove(player);
        player.serverLevel().removeEntity(player);
    }

    /**
     * No ServerTickEvent is posted here, unlike NeoForge's server; only each level's own tick
     * events fire.
     */
    public void tickServer(BooleanSupplier hasTime) {
        tickCount++;
        for (ServerLevel level : List.copyOf(levels.values())) level.tick(hasTime);
    }
}
