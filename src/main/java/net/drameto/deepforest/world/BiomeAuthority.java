/*
 * Restores Deep Forest biomes to their registered settings during the final biome modifier phase,
 * undoing what other modifiers changed. modify works on the builder's live lists: for each
 * decoration step, carving step and mob category it clears the current entries and copies the
 * original ones back. It then replaces spawn costs and creature probability in the same way.
 * Biomes outside the deepforest namespace, and every other phase, are left untouched.
 */
package net.drameto.deepforest.world;

import com.mojang.serialization.MapCodec;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.neoforged.neoforge.common.world.BiomeGenerationSettingsBuilder;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.common.world.MobSpawnSettingsBuilder;
import net.neoforged.neoforge.common.world.ModifiableBiomeInfo;

/**
 * After all other modifiers have run, resets the features, carvers, mob spawns, spawn costs
 * and creature probability of Deep Forest biomes to the biome's original values.
 */
public record BiomeAuthority() implements BiomeModifier {
    public static final MapCodec<BiomeAuthority> CODEC = MapCodec.unit(BiomeAuthority::new);

    @Override
    public void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
        // Both the phase and the namespace must match, and the namespace comes from the biome's
        // registry key, not from its path.
        if (phase != Phase.AFTER_EVERYTHING
                || !biome.is(key -> key.location().getNamespace().equals("deepforest"))) {
            return;
        }
        // The original info holds the biome's settings from before any modifier ran, and every
        // restore below copies from it.
        ModifiableBiomeInfo.BiomeInfo original =
                biome.value().modifiableBiomeInfo().getOriginalBiomeInfo();

        BiomeGenerationSettingsBuilder generation = builder.getGenerationSettings();
        List<HolderSet<PlacedFeature>> originalFeatures = original.generationSettings().features();
        for (GenerationStep.Decoration step : GenerationStep.Decoration.values()) {
            List<Holder<PlacedFeature>> features = generation.getFeatures(step);
            features.clear();
            // The original feature list is indexed by step ordinal and may be shorter than the
            // step enum, so a step past its end stays empty. With three original entries, for
            // example, every step of ordinal 3 or higher ends with no features.
            if (step.ordinal() < originalFeatures.size()) {
                originalFeatures.get(step.ordinal()).forEach(features::add);
            }
        }
        for (GenerationStep.Carving step : GenerationStep.Carving.values()) {
            List<Holder<ConfiguredWorldCarver<?>>> carvers =
                    generation.getCarvers(step);
            carvers.clear();
            original.generationSettings().getCarvers(step).forEach(carvers::add);
        }

        MobSpawnSettingsBuilder spawns = builder.getMobSpawnSettings();
        MobSpawnSettings originalSpawns = original.mobSpawnSettings();
        for (MobCategory category : MobCategory.values()) {
            List<MobSpawnSettings.SpawnerData> entries = spawns.getSpawner(category);
            entries.clear();
            entries.addAll(originalSpawns.getMobs(category).unwrap());
        }
        // Replace all spawn costs with the original ones.
        spawns.removeSpawnCost(spawns.getEntityTypes().toArray(EntityType[]::new));
        // Only types present in the original settings get a cost back, so a cost another modifier
        // added for a new type stays removed.
        for (EntityType<?> type : originalSpawns.getEntityTypes()) {
            MobSpawnSettings.MobSpawnCost cost = originalSpawns.getMobSpawnCost(type);
            spawns.addMobCharge(type, cost.charge(), cost.energyBudget());
        }
        spawns.creatureGenerationProbability(originalSpawns.getCreatureProbability());
    }

    @Override
    public MapCodec<? extends BiomeModifier> codec() {
        return CODEC;
    }
}
