// Stand-in for the host (Minecraft 1.21.1): what structure generation knows of the world.
package net.minecraft.world.level.chunk;

import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.StructureSet;

public record ChunkGeneratorStructureState(RandomState randomState, long getLevelSeed, BiomeSource biomeSource) {
    public static ChunkGeneratorStructureState createForFlat(RandomState randomState, long seed, BiomeSource biomeSource, Stream<Holder<StructureSet>> sets) {
        return new ChunkGeneratorStructureState(randomState, seed, biomeSource);
    }
}
