// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.biome;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.neoforged.neoforge.common.world.*;

public class Biome {
    public static final MapCodec<Biome> DIRECT_CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            Codec.BOOL.fieldOf("has_precipitation").forGetter(Biome::hasPrecipitation),
            Codec.FLOAT.fieldOf("temperature").forGetter(Biome::getBaseTemperature),
            BiomeSpecialEffects.CODEC.fieldOf("effects").forGetter(Biome::getSpecialEffects),
            BiomeGenerationSettings.CODEC.forGetter(Biome::getGenerationSettings),
            MobSpawnSettings.CODEC.forGetter(Biome::getMobSettings)
    ).apply(i, Biome::new));
    public static final Codec<Holder<Biome>> CODEC = RegistryFileCodec.create(Registries.BIOME, DIRECT_CODEC.codec());

    private final boolean precipitation;
    private final float temperature;
    private final BiomeSpecialEffects effects;
    private final ModifiableBiomeInfo info;

    Biome(boolean precipitation, float temperature, BiomeSpecialEffects effects, BiomeGenerationSettings generation, MobSpawnSettings spawns) {
        this.precipitation = precipitation;
        this.temperature = temperature;
        this.effects = effects;
        this.info = new ModifiableBiomeInfo(new ModifiableBiomeInfo.BiomeInfo(effects, generation, spawns));
    }

    public boolean hasPrecipitation() { return precipitation; }
    public float getBaseTemperature() { return temperature; }
    public BiomeSpecialEffects getSpecialEffects() { return effects; }
    public BiomeGenerationSettings getGenerationSettings() { return info.get().generationSettings(); }
    public MobSpawnSettings getMobSettings() { return info.get().mobSpawnSettings(); }
    public ModifiableBiomeInfo modifiableBiomeInfo() { return info; }

    public static class BiomeBuilder {
        private boolean precipitation = true;
        private float temperature = 0.5F;
        private BiomeSpecialEffects effects = new BiomeSpecialEffects(0xC0D8FF, 0x3F76E4, 0x78A7FF);
        private MobSpawnSettings spawns = MobSpawnSettings.EMPTY;
        private BiomeGenerationSettings generation = BiomeGenerationSettings.EMPTY;

        public BiomeBuilder hasPrecipitation(boolean p) { precipitation = p; return this; }
        public BiomeBuilder temperature(float t) { temperature = t; return this; }
        /**
         * The downfall value is dropped, while Minecraft's builder keeps it in the biome's climate
         * settings.
         */
        public BiomeBuilder downfall(float d) { return this; }
        public BiomeBuilder specialEffects(BiomeSpecialEffects e) { effects = e; return this; }
        public BiomeBuilder mobSpawnSettings(MobSpawnSettings s) { spawns = s; return this; }
        public BiomeBuilder generationSettings(BiomeGenerationSettings g) { generation = g; return this; }
        /**
         * Fields never set fall back to the defaults above, while Minecraft's builder throws when
         * a required part is missing.
         */
        public Biome build() { return new Biome(precipitation, temperature, effects, generation, spawns); }
    }
}
