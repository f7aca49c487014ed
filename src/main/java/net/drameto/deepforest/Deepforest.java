/*
 * Entry point of the mod, built by the mod loader with the mod bus and container. The constructor
 * attaches the deferred registers for world generation codecs, features, structure types and biome
 * modifier serializers, together with registers owned by other classes. It also hooks the built-in
 * datapack listener, moves two config files from older flat names into config/deepforest/, and
 * registers five config specs at their new paths. The static holders expose the registered entries
 * once the registries are filled, and id builds locations in the mod's namespace.
 */
package net.drameto.deepforest;

import com.mojang.logging.LogUtils;
import com.mojang.serialization.MapCodec;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.drameto.deepforest.block.ModBlocks;
import net.drameto.deepforest.config.ClientConfig;
import net.drameto.deepforest.config.DeepForestConfig;
import net.drameto.deepforest.config.FeaturesConfig;
import net.drameto.deepforest.config.OresConfig;
import net.drameto.deepforest.config.StructuresConfig;
import net.drameto.deepforest.illusion.HerobrineEntity;
import net.drameto.deepforest.illusion.Illusions;
import net.drameto.deepforest.world.BiomeAuthority;
import net.drameto.deepforest.world.CampMarker;
import net.drameto.deepforest.world.DeepForestBiomeSource;
import net.drameto.deepforest.world.DeepForestChunkGenerator;
import net.drameto.deepforest.world.ModFeaturesFeature;
import net.drameto.deepforest.world.OresFeature;
import net.drameto.deepforest.world.StructuresFeature;

import org.slf4j.Logger;

@Mod(Deepforest.MODID)
public class Deepforest {
    public static final String MODID = "deepforest";

    /**
     * Used only by moveOldConfig to report a failed move.
     */
    private static final Logger LOGGER = LogUtils.getLogger();

    // Our registers, attached to the mod bus in the constructor.
    private static final DeferredRegister<MapCodec<? extends ChunkGenerator>> CHUNK_GENERATORS =
            DeferredRegister.create(Registries.CHUNK_GENERATOR, MODID);
    private static final DeferredRegister<MapCodec<? extends BiomeSource>> BIOME_SOURCES =
            DeferredRegister.create(Registries.BIOME_SOURCE, MODID);
    private static final DeferredRegister<Feature<?>> FEATURES =
            DeferredRegister.create(Registries.FEATURE, MODID);
    private static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES =
            DeferredRegister.create(Registries.STRUCTURE_TYPE, MODID);
    private static final DeferredRegister<MapCodec<? extends BiomeModifier>> BIOME_MODIFIERS =
            DeferredRegister.create(NeoForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS, MODID);

    /**
     * The holder binds once its register has been attached to the mod bus in the constructor; the
     * codec is keyed deepforest:deep_forest in the chunk generator registry.
     */
    public static final DeferredHolder<MapCodec<? extends ChunkGenerator>, MapCodec<DeepForestChunkGenerator>> DEEP_FOREST_GENERATOR =
            CHUNK_GENERATORS.register("deep_forest", () -> DeepForestChunkGenerator.CODEC);

    /**
     * Same path as the generator, but in a different registry, so the two keys don't clash.
     */
    public static final DeferredHolder<MapCodec<? extends BiomeSource>, MapCodec<DeepForestBiomeSource>> DEEP_FOREST_BIOMES =
            BIOME_SOURCES.register("deep_forest", () -> DeepForestBiomeSource.CODEC);

    /**
     * All three features share one register, each created through its no-argument constructor.
     */
    public static final DeferredHolder<Feature<?>, StructuresFeature> STRUCTURES =
            FEATURES.register("structures", StructuresFeature::new);
    public static final DeferredHolder<Feature<?>, OresFeature> ORES =
            FEATURES.register("ores", OresFeature::new);
    public static final DeferredHolder<Feature<?>, ModFeaturesFeature> MOD_FEATURES =
            FEATURES.register("features", ModFeaturesFeature::new);

    /**
     * Registered as a biome modifier serializer, so datapack biome modifier files can name the
     * type deepforest:authority.
     */
    public static final DeferredHolder<MapCodec<? extends BiomeModifier>, MapCodec<BiomeAuthority>> BIOME_AUTHORITY =
            BIOME_MODIFIERS.register("authority", () -> BiomeAuthority.CODEC);

    /**
     * The outer lambda is the register's supplier; the inner one implements StructureType, whose
     * single method returns the codec.
     */
    public static final DeferredHolder<StructureType<?>, StructureType<CampMarker>> CAMP_MARKER =
            STRUCTURE_TYPES.register("camp", () -> () -> CampMarker.CODEC);

    /**
     * Every register must be attached here, before the registry events fire, or its holders never
     * bind.
     */
    public Deepforest(IEventBus modEventBus, ModContainer modContainer) {
        CHUNK_GENERATORS.register(modEventBus);
        BIOME_SOURCES.register(modEventBus);
        FEATURES.register(modEventBus);
        STRUCTURE_TYPES.register(modEventBus);
        BIOME_MODIFIERS.register(modEventBus);
        // Registers owned by other classes of the mod are attached here as well.
        ModBlocks.BLOCKS.register(modEventBus);
        ModBlocks.ITEMS.register(modEventBus);
        ModBlocks.BLOCK_ENTITIES.register(modEventBus);
        ModSounds.SOUNDS.register(modEventBus);
        ModParticles.PARTICLES.register(modEventBus);
        Illusions.EFFECTS.register(modEventBus);
        HerobrineEntity.ENTITIES.register(modEventBus);
        ForestPortal.POI_TYPES.register(modEventBus);
        // Adds the forest's built-in datapack.
        modEventBus.addListener(ForestDimension::onAddPackFinders);

        // Configs live in config/deepforest/: take old files along so players' settings survive
        // instead of silently reverting to defaults.
        moveOldConfig("deepforest-common.toml", "deepforest/common.toml");
        moveOldConfig("deepforest-client.toml", "deepforest/client.toml");

        // Registered after the moves: moveOldConfig leaves the old file alone once the new path
        // exists, so a default file written there first would stop the migration.
        modContainer.registerConfig(ModConfig.Type.COMMON, DeepForestConfig.SPEC, "deepforest/common.toml");
        // Structures, ores and features each get their own common file; only common.toml and
        // client.toml have older names to migrate from.
        modContainer.registerConfig(ModConfig.Type.COMMON, StructuresConfig.SPEC, "deepforest/structures.toml");
        modContainer.registerConfig(ModConfig.Type.COMMON, OresConfig.SPEC, "deepforest/ores.toml");
        modContainer.registerConfig(ModConfig.Type.COMMON, FeaturesConfig.SPEC, "deepforest/features.toml");
        // The client spec is registered as the CLIENT type, so it is loaded only on the client
        // side.
        modContainer.registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC, "deepforest/client.toml");
    }

    /**
     * Example: config/deepforest-common.toml moves to config/deepforest/common.toml. Nothing
     * happens when the old file is absent or not a regular file, or when the new path already
     * exists, and in that case the old file stays where it is.
     */
    private static void moveOldConfig(String oldName, String newName) {
        Path from = FMLPaths.CONFIGDIR.get().resolve(oldName);
        Path to = FMLPaths.CONFIGDIR.get().resolve(newName);
        if (Files.isRegularFile(from) && !Files.exists(to)) {
            try {
                // Creates config/deepforest first, because Files.move fails when the target's
                // parent directory is missing.
                Files.createDirectories(to.getParent());
                Files.move(from, to);
            } catch (IOException e) {
                // The failure is only logged, so mod loading goes on without the old settings at
                // the new path.
                LOGGER.warn("[DeepForest] Couldn't move config/{} to config/{}", oldName, newName, e);
            }
        }
    }

    /**
     * Builds locations in the mod's namespace: id("camp") gives deepforest:camp.
     */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MODID, path);
    }
}
