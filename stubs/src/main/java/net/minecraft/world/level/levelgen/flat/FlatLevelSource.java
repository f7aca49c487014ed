// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.levelgen.flat;

import com.mojang.serialization.*;
import java.util.*;
import java.util.concurrent.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.level.levelgen.blending.*;

public class FlatLevelSource extends ChunkGenerator {
    /**
     * Reads only a biome source and always gives a grass top, whereas the game's flat codec reads
     * its layer settings.
     */
    public static final MapCodec<FlatLevelSource> CODEC = BiomeSource.CODEC.fieldOf("biome_source").xmap(s -> new FlatLevelSource(s, Blocks.GRASS_BLOCK.defaultBlockState()), g -> g.biomeSource);
    private final BlockState top;

    public FlatLevelSource(BiomeSource biomes, BlockState top) {
        super(biomes);
        this.top = top;
    }

    private BlockState at(int y, int minY) {
        return y == minY ? Blocks.BEDROCK.defaultBlockState() : y < 60 ? Blocks.STONE.defaultBlockState() : y < 63 ? Blocks.DIRT.defaultBlockState()
                : y == 63 ? top : Blocks.AIR.defaultBlockState();
    }

    @Override protected MapCodec<? extends ChunkGenerator> codec() { return CODEC; }

    @Override
    public CompletableFuture<ChunkAccess> fillFromNoise(Blender blender, RandomState randomState, StructureManager structures, ChunkAccess chunk) {
        for (int y = chunk.getMinBuildHeight(); y < 64; y++) {
            BlockState state = at(y, chunk.getMinBuildHeight());
            // Writes straight into sections and updates no heightmaps, which the game's flat fill
            // does.
            for (int x = 0; x < 16; x++) for (int z = 0; z < 16; z++) chunk.getSection(chunk.getSectionIndex(y)).setBlockState(x, y & 15, z, state, false);
        }
        return CompletableFuture.completedFuture(chunk);
    }

    /**
     * Always 64 whatever the column, while the game's value follows the configured layers.
     */
    @Override public int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState randomState) { return 64; }

    @Override public NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor level, RandomState randomState) {
        BlockState[] column = new BlockState[level.getHeight()];
        for (int i = 0; i < column.length; i++) column[i] = at(level.getMinBuildHeight() + i, level.getMinBuildHeight());
        return new NoiseColumn(level.getMinBuildHeight(), column);
    }

    @Override public void addDebugScreenInfo(List<String> info, RandomState randomState, BlockPos pos) {}
    @Override public void buildSurface(WorldGenRegion level, StructureManager structures, RandomState randomState, ChunkAccess chunk) {}
    @Override public void applyCarvers(WorldGenRegion level, long seed, RandomState randomState, BiomeManager biomes, StructureManager structures, ChunkAccess chunk, GenerationStep.Carving step) {}
    @Override public void spawnOriginalMobs(WorldGenRegion level) {}
    @Override public int getGenDepth() { return 384; }
    @Override public int getSeaLevel() { return 63; }
    @Override public int getMinY() { return -64; }
}
