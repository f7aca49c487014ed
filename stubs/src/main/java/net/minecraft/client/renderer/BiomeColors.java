// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.client.renderer;

import net.minecraft.core.*;
import net.minecraft.world.level.*;

public class BiomeColors {
    public static int getAverageWaterColor(BlockAndTintGetter level, BlockPos pos) {
        // No biome blending, unlike Minecraft.
        return level instanceof LevelReader reader ? reader.getBiome(pos).value().getSpecialEffects().getWaterColor() : 0x3F76E4;
    }
}
