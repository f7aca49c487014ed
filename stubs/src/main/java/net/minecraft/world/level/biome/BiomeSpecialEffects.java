// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.biome;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.*;

/**
 * This stub holds only three colours, while Minecraft's record also requires a water fog colour,
 * among others.
 */
public record BiomeSpecialEffects(int fogColor, int waterColor, int skyColor) {
    public static final Codec<BiomeSpecialEffects> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.INT.fieldOf("fog_color").forGetter(BiomeSpecialEffects::fogColor),
            Codec.INT.fieldOf("water_color").forGetter(BiomeSpecialEffects::waterColor),
            Codec.INT.fieldOf("sky_color").forGetter(BiomeSpecialEffects::skyColor)
    ).apply(i, BiomeSpecialEffects::new));

    public int getWaterColor() { return waterColor; }
}
