// Stand-in for the host (Minecraft 1.21.1): biome tints.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.LevelReader;

public class BiomeColors {
    public static int getAverageWaterColor(BlockAndTintGetter level, BlockPos pos) {
        return level instanceof LevelReader reader ? reader.getBiome(pos).value().getSpecialEffects().getWaterColor() : 0x3F76E4;
    }
}
