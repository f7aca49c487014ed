// Stand-in for NeoForge 21.1 (the host).
package net.neoforged.neoforge.common.world;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.biome.*;
import org.jetbrains.annotations.*;

public class ModifiableBiomeInfo {
    private final BiomeInfo original;
    private @Nullable BiomeInfo modified;

    public ModifiableBiomeInfo(BiomeInfo original) { this.original = original; }

    public BiomeInfo get() { return modified != null ? modified : original; }
    public BiomeInfo getOriginalBiomeInfo() { return original; }

    public void applyBiomeModifiers(Holder<Biome> biome, List<BiomeModifier> modifiers) {
        BiomeInfo.Builder builder = new BiomeInfo.Builder(original);
        for (BiomeModifier.Phase phase : BiomeModifier.Phase.values()) {
            for (BiomeModifier modifier : modifiers) modifier.modify(biome, phase, builder);
        }
        modified = builder.build();
    }

    /**
     * No climate settings here, unlike NeoForge's BiomeInfo.
     */
    public record BiomeInfo(BiomeSpecialEffects effects, BiomeGenerationSettings generationSettings, MobSpawnSettings mobSpawnSettings) {
        public static class Builder {
            private final BiomeSpecialEffects effects;
            private final BiomeGenerationSettingsBuilder generation;
            private final MobSpawnSettingsBuilder spawns;

            Builder(BiomeInfo original) {
                // Effects are reused unchanged, so modifiers cannot edit them here; NeoForge gives
                // them a builder too.
                this.effects = original.effects;
                this.generation = new BiomeGenerationSettingsBuilder(original.generationSettings);
                this.spawns = new MobSpawnSettingsBuilder(original.mobSpawnSettings);
            }

            public BiomeGenerationSettingsBuilder getGenerationSettings() { return generation; }
            public MobSpawnSettingsBuilder getMobSpawnSettings() { return spawns; }
            public BiomeInfo build() { return new BiomeInfo(effects, generation.build(), spawns.build()); }
        }
    }
}
