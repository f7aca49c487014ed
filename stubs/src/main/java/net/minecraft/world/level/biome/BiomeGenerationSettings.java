// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.biome;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.level.levelgen.carver.*;
import net.minecraft.world.level.levelgen.placement.*;

public class BiomeGenerationSettings {
    public static final BiomeGenerationSettings EMPTY = new BiomeGenerationSettings(Map.of(), List.of());
    /**
     * Carvers are never read, so every decoded settings object has none, while Minecraft's codec
     * also decodes a carvers field.
     */
    public static final MapCodec<BiomeGenerationSettings> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            PlacedFeature.LIST_OF_LISTS_CODEC.optionalFieldOf("features", List.of()).forGetter(BiomeGenerationSettings::features)
    ).apply(i, features -> new BiomeGenerationSettings(Map.of(), features)));

    private final Map<GenerationStep.Carving, HolderSet<ConfiguredWorldCarver<?>>> carvers;
    private final List<HolderSet<PlacedFeature>> features;

    public BiomeGenerationSettings(Map<GenerationStep.Carving, HolderSet<ConfiguredWorldCarver<?>>> carvers, List<HolderSet<PlacedFeature>> features) {
        this.carvers = carvers;
        this.features = features;
    }

    public List<HolderSet<PlacedFeature>> features() { return features; }

    public Iterable<Holder<ConfiguredWorldCarver<?>>> getCarvers(GenerationStep.Carving step) {
        HolderSet<ConfiguredWorldCarver<?>> set = carvers.get(step);
        return set == null ? List.of() : set;
    }
}
