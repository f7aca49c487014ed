// Stand-in for NeoForge 21.1 (the host).
package net.neoforged.neoforge.common.world;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.level.levelgen.carver.*;
import net.minecraft.world.level.levelgen.placement.*;

public class BiomeGenerationSettingsBuilder {
    private final List<List<Holder<PlacedFeature>>> features = new ArrayList<>();
    private final Map<GenerationStep.Carving, List<Holder<ConfiguredWorldCarver<?>>>> carvers = new EnumMap<>(GenerationStep.Carving.class);

    public BiomeGenerationSettingsBuilder(BiomeGenerationSettings original) {
        original.features().forEach(set -> features.add(new ArrayList<>(set.holders())));
        for (GenerationStep.Carving step : GenerationStep.Carving.values()) {
            List<Holder<ConfiguredWorldCarver<?>>> list = new ArrayList<>();
            original.getCarvers(step).forEach(list::add);
            carvers.put(step, list);
        }
    }

    public List<Holder<PlacedFeature>> getFeatures(GenerationStep.Decoration step) {
        while (features.size() <= step.ordinal()) features.add(new ArrayList<>());
        return features.get(step.ordinal());
    }

    public List<Holder<ConfiguredWorldCarver<?>>> getCarvers(GenerationStep.Carving step) { return carvers.get(step); }
    public BiomeGenerationSettingsBuilder addFeature(GenerationStep.Decoration step, Holder<PlacedFeature> feature) { getFeatures(step).add(feature); return this; }

    public BiomeGenerationSettings build() {
        Map<GenerationStep.Carving, HolderSet<ConfiguredWorldCarver<?>>> carverSets = new EnumMap<>(GenerationStep.Carving.class);
        carvers.forEach((step, list) -> carverSets.put(step, HolderSet.direct(list)));
        return new BiomeGenerationSettings(carverSets, features.stream().map(HolderSet::direct).toList());
    }
}
