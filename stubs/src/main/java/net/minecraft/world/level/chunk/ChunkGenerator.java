// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.chunk;

import com.mojang.datafixers.util.*;
import com.mojang.serialization.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.level.levelgen.blending.*;
import net.minecraft.world.level.levelgen.placement.*;
import net.minecraft.world.level.levelgen.structure.*;
import net.minecraft.world.level.levelgen.structure.templatesystem.*;
import org.jetbrains.annotations.*;

public abstract class ChunkGenerator {
    public static final Codec<ChunkGenerator> CODEC = BuiltInRegistries.CHUNK_GENERATOR.byNameCodec().dispatchStable(ChunkGenerator::codec, Function.identity());
    protected final BiomeSource biomeSource;

    protected ChunkGenerator(BiomeSource biomeSource) { this.biomeSource = biomeSource; }

    protected abstract MapCodec<? extends ChunkGenerator> codec();
    public BiomeSource getBiomeSource() { return biomeSource; }
    public abstract CompletableFuture<ChunkAccess> fillFromNoise(Blender blender, RandomState randomState, StructureManager structures, ChunkAccess chunk);
    public abstract int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState randomState);
    public abstract NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor level, RandomState randomState);
    public abstract void addDebugScreenInfo(List<String> info, RandomState randomState, BlockPos pos);
    public abstract void buildSurface(WorldGenRegion level, StructureManager structures, RandomState randomState, ChunkAccess chunk);
    public abstract void applyCarvers(WorldGenRegion level, long seed, RandomState randomState, BiomeManager biomes, StructureManager structures, ChunkAccess chunk, GenerationStep.Carving step);
    public abstract void spawnOriginalMobs(WorldGenRegion level);
    public abstract int getGenDepth();
    public abstract int getSeaLevel();
    public abstract int getMinY();
    public int getSpawnHeight(LevelHeightAccessor level) { return 64; }

    public ChunkGeneratorStructureState createState(HolderLookup<StructureSet> structureSets, RandomState randomState, long seed) {
        // Always an empty flat-world state; Minecraft gathers the given structure sets.
        return ChunkGeneratorStructureState.createForFlat(randomState, seed, biomeSource, java.util.stream.Stream.empty());
    }

    public @Nullable Pair<BlockPos, Holder<Structure>> findNearestMapStructure(ServerLevel level, HolderSet<Structure> structures, BlockPos pos, int radius, boolean skipKnown) {
        // Always null here; Minecraft searches structure placements around the position.
        return null;
    }

    public void createStructures(RegistryAccess registries, ChunkGeneratorStructureState state, StructureManager structures, ChunkAccess chunk, StructureTemplateManager templates) {}

    public void applyBiomeDecoration(WorldGenLevel level, ChunkAccess chunk, StructureManager structures) {
        Set<Holder<Biome>> biomes = new LinkedHashSet<>();
        for (int y = chunk.getMinBuildHeight(); y < chunk.getMaxBuildHeight(); y += 16) {
            // Biomes come only from the chunk's middle column, every 16 blocks, and no structures
            // are placed; Minecraft also reads neighbouring chunks' biomes and places structures
            // first.
            biomes.add(biomeSource.getNoiseBiome(QuartPos.fromBlock(chunk.getPos().getMiddleBlockX()), QuartPos.fromBlock(y), QuartPos.fromBlock(chunk.getPos().getMiddleBlockZ()), null));
        }
        BlockPos origin = new BlockPos(chunk.getPos().getMinBlockX(), chunk.getMinBuildHeight(), chunk.getPos().getMinBlockZ());
        WorldgenRandom random = new WorldgenRandom(new LegacyRandomSource(0));
        long seed = random.setDecorationSeed(level.getSeed(), origin.getX(), origin.getZ());
        for (GenerationStep.Decoration step : GenerationStep.Decoration.values()) {
            Set<PlacedFeature> features = new LinkedHashSet<>();
            for (Holder<Biome> biome : biomes) {
                List<HolderSet<PlacedFeature>> steps = biome.value().getGenerationSettings().features();
                if (step.ordinal() < steps.size()) steps.get(step.ordinal()).forEach(h -> features.add(h.value()));
            }
            int index = 0;
            for (PlacedFeature feature : features) {
                // The index counts features in this chunk only; Minecraft uses each feature's
                // place in one list shared by all biomes.
                random.setFeatureSeed(seed, index++, step.ordinal());
                feature.place(level, this, random, origin);
            }
        }
    }
}
