// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.util.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.levelgen.feature.configurations.*;

public abstract class Feature<FC extends FeatureConfiguration> {
    public static final Feature<OreConfiguration> ORE = Registry.register(BuiltInRegistries.FEATURE, "ore", new Ore(false));
    public static final Feature<OreConfiguration> SCATTERED_ORE = Registry.register(BuiltInRegistries.FEATURE, "scattered_ore", new Ore(true));
    private final MapCodec<ConfiguredFeature<FC, Feature<FC>>> configuredCodec;

    public Feature(Codec<FC> codec) {
        this.configuredCodec = codec.fieldOf("config").xmap(config -> new ConfiguredFeature<>(this, config), ConfiguredFeature::config);
    }

    public MapCodec<ConfiguredFeature<FC, Feature<FC>>> configuredCodec() { return configuredCodec; }

    public abstract boolean place(FeaturePlaceContext<FC> context);

    private static final class Ore extends Feature<OreConfiguration> {
        private final boolean scattered;

        Ore(boolean scattered) {
            super(OreConfiguration.CODEC);
            this.scattered = scattered;
        }

        @Override
        public boolean place(FeaturePlaceContext<OreConfiguration> context) {
            WorldGenLevel level = context.level();
            RandomSource random = context.random();
            OreConfiguration config = context.config();
            BlockPos origin = context.origin();
            // Radius and spread are the stub's own, whereas the game's ore feature fills a
            // stretched ellipsoid and its scattered ore uses a different rule, so placed blocks
            // and their spots will not match the game's.
            double radius = scattered ? 4 : Math.cbrt(config.size) * 0.75 + 0.5;
            boolean placed = false;
            for (int i = 0; i < config.size; i++) {
                BlockPos pos = i == 0 ? origin : origin.offset((int) Math.round((random.nextDouble() * 2 - 1) * radius),
                        (int) Math.round((random.nextDouble() * 2 - 1) * radius), (int) Math.round((random.nextDouble() * 2 - 1) * radius));
                if (level.isOutsideBuildHeight(pos)) continue;
                BlockState there = level.getBlockState(pos);
                for (OreConfiguration.TargetBlockState target : config.targetStates) {
                    if (!target.target().test(there, random)) continue;
                    if (config.discardChanceOnAirExposure > 0 && touchesAir(level, pos) && random.nextFloat() < config.discardChanceOnAirExposure) break;
                    placed |= level.setBlock(pos, target.state(), 2);
                    break;
                }
            }
            return placed;
        }

        private static boolean touchesAir(WorldGenLevel level, BlockPos pos) {
            for (Direction d : Direction.values()) if (level.getBlockState(pos.relative(d)).isAir()) return true;
            return false;
        }
    }
}
