// Stand-in for the host (the game's datapack loading): the data registries, from the vanilla stand-ins, data/ and the packs the mods add.
package standin;

import com.google.gson.*;
import com.mojang.serialization.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.packs.*;
import net.minecraft.util.random.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.dimension.*;
import net.minecraft.world.level.levelgen.feature.*;
import net.minecraft.world.level.levelgen.flat.*;
import net.minecraft.world.level.levelgen.placement.*;
import net.minecraft.world.level.levelgen.structure.*;
import net.minecraft.world.level.levelgen.structure.structures.*;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.common.world.*;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.registries.*;

public final class DataPacks {
    private final Map<ResourceKey<?>, Registry<?>> registries = new LinkedHashMap<>();
    private final RegistryOps<JsonElement> ops = new RegistryOps<>(JsonOps.INSTANCE, key -> Optional.ofNullable(registries.get(key)));
    private final Map<String, Path> files = new LinkedHashMap<>();

    private DataPacks() {}

    public static RegistryAccess load(IEventBus modBus) {
        DataPacks data = new DataPacks();
        data.files.putAll(Resources.list("data"));
        for (String pack : modBus.post(new AddPackFindersEvent(PackType.SERVER_DATA)).packs) data.files.putAll(Resources.list(pack + "/data"));
        Registry<DimensionType> types = data.registry(Registries.DIMENSION_TYPE);
        // Only a few vanilla entries exist here, built in code; the game loads every vanilla entry
        // from its own data pack.
        Holder<DimensionType> overworld = register(types, "overworld", new DimensionType(1.0, -64, 384, true));
        Holder<DimensionType> nether = register(types, "the_nether", new DimensionType(8.0, 0, 256, false));
        Registry<Biome> biomes = data.registry(Registries.BIOME);
        Holder<Biome> plains = register(biomes, "plains", new Biome.BiomeBuilder().build());
        Holder<Biome> wastes = register(biomes, "nether_wastes", new Biome.BiomeBuilder().hasPrecipitation(false).temperature(2.0F).build());
        data.registry(Registries.CONFIGURED_FEATURE);
        data.registry(Registries.PLACED_FEATURE);
        register(data.registry(Registries.STRUCTURE), "pillager_outpost", new JigsawStructure(new Structure.StructureSettings(HolderSet.direct(List.of()),
                Map.of(MobCategory.MONSTER, new StructureSpawnOverride(WeightedRandomList.create(List.of(new MobSpawnSettings.SpawnerData(EntityType.PILLAGER, 1, 1, 1)))))), 24));
        Registry<LevelStem> stems = data.registry(Registries.LEVEL_STEM);
        // Both dimensions use flat generators with one fixed biome, unlike the game's noise
        // generation.
        register(stems, "overworld", new LevelStem(overworld, new FlatLevelSource(new FixedBiomeSource(plains), Blocks.GRASS_BLOCK.defaultBlockState())));
        register(stems, "the_nether", new LevelStem(nether, new FlatLevelSource(new FixedBiomeSource(wastes), Blocks.NETHERRACK.defaultBlockState())));
        data.registry(NeoForgeRegistries.Keys.BIOME_MODIFIERS);
        data.decode(Registries.DIMENSION_TYPE, "dimension_type", DimensionType.DIRECT_CODEC);
        data.decode(Registries.CONFIGURED_FEATURE, "worldgen/configured_feature", ConfiguredFeature.DIRECT_CODEC);
        data.decode(Registries.PLACED_FEATURE, "worldgen/placed_feature", PlacedFeature.DIRECT_CODEC);
        data.decode(Registries.BIOME, "worldgen/biome", Biome.DIRECT_CODEC.codec());
        data.decode(Registries.STRUCTURE, "worldgen/structure", Structure.DIRECT_CODEC);
        data.decode(Registries.LEVEL_STEM, "dimension", LevelStem.CODEC);
        data.decode(NeoForgeRegistries.Keys.BIOME_MODIFIERS, "neoforge/biome_modifier", BiomeModifier.DIRECT_CODEC);
        List<BiomeModifier> modifiers = data.registry(NeoForgeRegistries.Keys.BIOME_MODIFIERS).stream().toList();
        biomes.holders().forEach(biome -> biome.value().modifiableBiomeInfo().applyBiomeModifiers(biome, modifiers));
        return RegistryAccess.of(data.registries);
    }

    @SuppressWarnings("unchecked")
    private <T> Registry<T> registry(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) registries.computeIfAbsent(key, k -> new MappedRegistry<>(key));
    }

    private static <T> Holder<T> register(Registry<T> registry, String name, T value) {
        return ((MappedRegistry<T>) registry).register(ResourceKey.create(registry.key(), ResourceLocation.withDefaultNamespace(name)), value);
    }

    private <T> void decode(ResourceKey<? extends Registry<T>> key, String folder, Codec<T> codec) {
        MappedRegistry<T> registry = (MappedRegistry<T>) registry(key);
        files.forEach((path, file) -> {
            int slash = path.indexOf('/');
            if (slash < 0 || !path.startsWith(folder + "/", slash + 1) || !path.endsWith(".json")) return;
            String name = path.substring(slash + folder.length() + 2, path.length() - 5);
            JsonElement json = JsonParser.parseString(Resources.read(file));
            DataResult<T> value = codec.parse(ops, json);
            // Throws on the first bad file; the game gathers the errors of all files before
            // failing.
            if (value.isError()) throw new IllegalStateException("data/" + path + ": " + value.error().orElseThrow().message());
            registry.register(ResourceKey.create(key, ResourceLocation.fromNamespaceAndPath(path.substring(0, slash), name)), value.getOrThrow());
        });
    }
}
