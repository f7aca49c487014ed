// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.level.levelgen.structure.templatesystem.*;

public abstract class Structure {
    public static final Codec<Structure> DIRECT_CODEC = BuiltInRegistries.STRUCTURE_TYPE.byNameCodec().dispatch("type", Structure::type, StructureType::codec);
    /**
     * Writes names in upper case, while the game's mob category codec writes lower-case names.
     */
    private static final Codec<MobCategory> CATEGORY = Codec.STRING.xmap(s -> MobCategory.valueOf(s.toUpperCase(java.util.Locale.ROOT)), Enum::name);
    protected final StructureSettings settings;

    protected Structure(StructureSettings settings) { this.settings = settings; }

    public static <S extends Structure> RecordCodecBuilder<S, StructureSettings> settingsCodec(RecordCodecBuilder.Instance<S> instance) {
        return StructureSettings.CODEC.forGetter(s -> s.settings);
    }

    public Map<MobCategory, StructureSpawnOverride> spawnOverrides() { return settings.spawnOverrides(); }

    public abstract StructureType<?> type();

    protected abstract Optional<GenerationStub> findGenerationPoint(GenerationContext context);

    public StructureStart generate(RegistryAccess registryAccess, ChunkGenerator generator, BiomeSource biomeSource, RandomState randomState,
            StructureTemplateManager templates, long seed, ChunkPos chunkPos, int references, LevelHeightAccessor heightAccessor,
            Predicate<Holder<Biome>> validBiome) {
        GenerationContext context = new GenerationContext(registryAccess, generator, biomeSource, randomState, templates, seed, chunkPos, heightAccessor, validBiome);
        // No biome check runs on the found point and references is dropped, whereas the game's
        // generate rejects a point whose biome fails validBiome.
        return findGenerationPoint(context).map(stub -> {
            List<StructurePiece> pieces = new ArrayList<>();
            stub.generator().accept(pieces);
            return new StructureStart(this, chunkPos, pieces);
        }).filter(StructureStart::isValid).orElse(StructureStart.INVALID_START);
    }

    /**
     * Only biomes and spawn_overrides are read, while the game's settings also carry step and
     * terrain_adaptation.
     */
    public record StructureSettings(HolderSet<Biome> biomes, Map<MobCategory, StructureSpawnOverride> spawnOverrides) {
        public static final MapCodec<StructureSettings> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                RegistryFileCodec.homogeneousList(Registries.BIOME, Biome.DIRECT_CODEC.codec()).fieldOf("biomes").forGetter(StructureSettings::biomes),
                Codec.unboundedMap(CATEGORY, StructureSpawnOverride.CODEC).optionalFieldOf("spawn_overrides", Map.of()).forGetter(StructureSettings::spawnOverrides)
        ).apply(i, StructureSettings::new));
    }

    public record GenerationContext(RegistryAccess registryAccess, ChunkGenerator chunkGenerator, BiomeSource biomeSource, RandomState randomState,
            StructureTemplateManager structureTemplateManager, long seed, ChunkPos chunkPos, LevelHeightAccessor heightAccessor,
            Predicate<Holder<Biome>> validBiome) {}

    public record GenerationStub(BlockPos position, Consumer<List<StructurePiece>> generator) {}
}
