// Stand-in for the host (NeoForge 21.1): editable biome features and carvers.
package net.neoforged.neoforge.common.world;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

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
