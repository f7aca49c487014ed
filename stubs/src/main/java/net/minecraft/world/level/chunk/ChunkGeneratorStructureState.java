// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.chunk;

import java.util.stream.*;
import net.minecraft.core.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.level.levelgen.structure.*;

public record ChunkGeneratorStructureState(RandomState randomState, long getLevelSeed, BiomeSource biomeSource) {
    public static ChunkGeneratorStructureState createForFlat(RandomState randomState, long seed, BiomeSource biomeSource, Stream<Holder<StructureSet>> sets) {
        // The structure sets are dropped here; Minecraft keeps them for placement.
        return new ChunkGeneratorStructureState(randomState, seed, biomeSource);
    }
}
