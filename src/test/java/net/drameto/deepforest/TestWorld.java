/*
 * Builds a running test server whose mod configuration starts from defaults with a few given
 * changes applied before the server starts. Loading the class also registers a glowstone-placing
 * feature and the codec of a biome modifier that adds a placed feature to a biome, both under the
 * testmod namespace. The constructor deletes the five config files, reloads them, applies each
 * key/value pair through set(), then starts the host with a fixed seed and joins one player. set()
 * parses a file, changes one dotted key, writes it back and reloads every file, so it also works
 * while a world is running. The remaining helpers move the player, read blocks, advance ticks and
 * report the player's position.
 */
package net.drameto.deepforest;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.common.world.ModifiableBiomeInfo;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import standin.Host;

/** A fresh world on the stand-in host: the mod loaded once, configs back to their defaults plus the given changes. */
public final class TestWorld {
    /** Another mod's feature (a glowstone block) and its biome modifier that adds it everywhere (job 27). */
    static final Feature<NoneFeatureConfiguration> MARKER = Registry.register(BuiltInRegistries.FEATURE, "testmod:marker",
            new Feature<>(NoneFeatureConfiguration.CODEC) {
                @Override public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
                    // Flag 2 sends the change to clients without neighbour updates; the result is
                    // whether setBlock changed the block.
                    return context.level().setBlock(context.origin(), Blocks.GLOWSTONE.defaultBlockState(), 2);
                }
            });

    record AddMarker(Holder<PlacedFeature> feature) implements BiomeModifier {
        /**
         * RegistryFileCodec accepts either a placed-feature id or an inline placed feature under
         * the "feature" key, and xmap maps that to and from the record.
         */
        static final MapCodec<AddMarker> CODEC = RegistryFileCodec.create(Registries.PLACED_FEATURE, PlacedFeature.DIRECT_CODEC)
                .fieldOf("feature").xmap(AddMarker::new, AddMarker::feature);

        @Override public void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
            // modify is called once per phase, and only the ADD phase acts, so each biome it
            // applies to gains the feature once, in the vegetal decoration step.
            if (phase == Phase.ADD) builder.getGenerationSettings().addFeature(GenerationStep.Decoration.VEGETAL_DECORATION, feature);
        }

        @Override public MapCodec<AddMarker> codec() { return CODEC; }
    }

    static {
        // Static initializers run in textual order, so MARKER is already registered when this
        // runs; both registrations are global for the rest of the test run.
        Registry.register(NeoForgeRegistries.BIOME_MODIFIER_SERIALIZERS, "testmod:add_marker", AddMarker.CODEC);
    }

    static final Path GAME = Path.of("target/test-game");
    /**
     * The files reset by the constructor and reloaded by reloadAll; set() accepts any file prefix
     * but reloads only these.
     */
    static final List<String> FILES = List.of("common", "structures", "ores", "features", "client");

    final Host host;
    final ServerPlayer player;
    final ServerLevel forest;

    /** Changes are pairs: "file:section.key" (file is common, client, ores...) and the value. */
    TestWorld(Object... changes) throws Exception {
        Host.loader(GAME);
        // Deleting the files undoes any set() from an earlier world, so each TestWorld starts from
        // defaults.
        for (String file : FILES) Files.deleteIfExists(GAME.resolve("config/deepforest/" + file + ".toml"));
        reloadAll();
        // Arguments are read as key, value pairs: ("common:world.replace_overworld", true) makes
        // one set call; an odd count throws ArrayIndexOutOfBoundsException and a non-String key
        // throws ClassCastException.
        for (int i = 0; i < changes.length; i += 2) set((String) changes[i], changes[i + 1]);
        // The changes are written before the server starts, so settings read at startup already
        // see them.
        host = Host.start(GAME, 1234L);
        player = host.join("Tester", 4);
        // Falls back to the overworld when the forest level is absent, as with
        // world.replace_overworld set to true.
        forest = host.server.getLevel(ForestDimension.LEVEL) != null ? host.server.getLevel(ForestDimension.LEVEL) : host.server.overworld();
    }

    /** Writes one config value and reloads every config file, as editing and reloading do. */
    static void set(String key, Object value) throws Exception {
        // The file is the text before the first ':'; a key without ':' makes indexOf return -1 and
        // substring throw.
        String file = key.substring(0, key.indexOf(':'));
        Path path = GAME.resolve("config/deepforest/" + file + ".toml");
        CommentedConfig config;
        // The file must exist here, so this relies on the reload after deletion having written it
        // back.
        try (Reader reader = Files.newBufferedReader(path)) {
            config = new TomlParser().parse(reader);
        }
        // The part after ':' is a dotted path, so "world.replace_overworld" sets replace_overworld
        // inside the world table.
        config.set(key.substring(key.indexOf(':') + 1), value);
        try (Writer writer = Files.newBufferedWriter(path)) {
            new TomlWriter().write(config, writer);
        }
        // Every file is reloaded, not only the changed one.
        reloadAll();
    }

    private static void reloadAll() throws Exception {
        for (String file : FILES) Host.loader(GAME).reloadConfig("deepforest/" + file + ".toml");
    }

    /** Puts the player in the level at the spot (feet), standing. */
    void put(ServerLevel level, double x, double y, double z) {
        player.teleportTo(level, x, y, z, 0, 0);
        player.setOnGround(true);
        // One client tick runs after the move, before the caller checks anything.
        host.client.tick();
    }

    BlockState at(ServerLevel level, int x, int y, int z) {
        // Reading the state of an ungenerated position makes the server load or generate its chunk
        // first.
        return level.getBlockState(new BlockPos(x, y, z));
    }

    void tick(int ticks) {
        host.tick(ticks);
    }

    Vec3 pos() {
        return player.position();
    }
}
