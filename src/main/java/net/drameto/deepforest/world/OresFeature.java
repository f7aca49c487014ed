package net.drameto.deepforest.world;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockMatchTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.TagMatchTest;
import net.drameto.deepforest.Area;
import net.drameto.deepforest.Zones;
import net.drameto.deepforest.config.OresConfig;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

/**
 * The ore veins in {@code ores.toml}.
 *
 * <h2>What each ore has</h2>
 * In {@code in} pick a block tag ({@code #...}) or a block as what the vein replaces; by default the base
 * overworld stone. If that rule also matches deepslate, the deepslate variant of the ore is added as a
 * separate target for the deepslate ore replaceables.
 */
public class OresFeature extends Feature<NoneFeatureConfiguration> {
    private static final Logger LOGGER = LogUtils.getLogger();

    /** The veins are built once per rule list, not per chunk. */
    private static volatile List<OresConfig.Ore> builtFrom;
    private record Vein(OresConfig.Ore ore, ConfiguredFeature<?, ?> feature) {}
    private static volatile List<Vein> veins = List.of();

    public OresFeature() {
        super(NoneFeatureConfiguration.CODEC);
    }

    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> ctx) {
        WorldGenLevel level = ctx.level();
        RandomSource random = ctx.random();
        int startX = ctx.origin().getX() & ~15, startZ = ctx.origin().getZ() & ~15;
        // The top limit is the highest buildable y, one below the max build height.
        int minY = level.getMinBuildHeight(), maxY = level.getMaxBuildHeight() - 1;

        boolean placed = false;
        for (Vein vein : veins()) {
            OresConfig.Ore ore = vein.ore();
            // Same rounding as the feature placer: 0.5 gives one vein half the time.
            int count = Mth.floor(ore.perChunk())
                    + (random.nextDouble() < ore.perChunk() - Mth.floor(ore.perChunk()) ? 1 : 0);
            for (int i = 0; i < count; i++) {
                int x = startX + random.nextInt(16), z = startZ + random.nextInt(16);
                // Configured heights outside the world are clamped to its edge. minY -100 in a
                // world starting at -64 places at -64.
                int y = Mth.clamp(pickY(ore, random), minY, maxY);
                BlockPos pos = new BlockPos(x, y, z);
                // only in the areas and zones the ore is configured for
                Area area = Area.at(level, pos);
                // Only the vein's start position is checked, so the vein itself may reach past the
                // area.
                if (area == null || !ore.appliesTo(area, Zones.zoneAt(x, z))) continue;
                placed |= vein.feature().place(level, ctx.chunkGenerator(), random, pos);
            }
        }
        return placed;
    }

    private static int pickY(OresConfig.Ore ore, RandomSource random) {
        // Both bounds are inclusive. maxY must be at least minY, or nextInt throws.
        int range = ore.maxY() - ore.minY() + 1;
        // Averaging two uniform draws gives a triangle peaking mid-range. With 0..10, sums 0..20
        // halve to 0..10 and 5 is most likely. The division rounds down.
        return ore.peak()
                ? ore.minY() + (random.nextInt(range) + random.nextInt(range)) / 2
                : ore.minY() + random.nextInt(range);
    }

    private static List<Vein> veins() {
        List<OresConfig.Ore> ores = OresConfig.ores();
        // This is an identity check: only a different list object from OresConfig triggers a
        // rebuild.
        if (ores != builtFrom) {
            List<Vein> built = new ArrayList<>();
            for (OresConfig.Ore ore : ores) {
                ConfiguredFeature<?, ?> feature = build(ore);
                // Entries that fail to build are dropped, and the order of the rest is kept.
                if (feature != null) built.add(new Vein(ore, feature));
            }
            // veins is written before builtFrom. A thread that sees the new builtFrom through the
            // volatile read also sees the new veins.
            veins = List.copyOf(built);
            builtFrom = ores;
        }
        return veins;
    }

    /** The ore feature for an entry, or null if its block or its {@code in} block does not exist. */
    @Nullable
    private static ConfiguredFeature<?, ?> build(OresConfig.Ore ore) {
        Optional<Block> block = BuiltInRegistries.BLOCK.getOptional(ore.block());
        // Air is rejected like an unknown id.
        if (block.isEmpty() || block.get() == Blocks.AIR) {
            LOGGER.warn("[DeepForest] ores.toml: unknown block '{}'", ore.block());
            return null;
        }

        // What the vein replaces: by default all base overworld stone
        RuleTest stone;
        if (ore.in() == null) {
            stone = new TagMatchTest(BlockTags.BASE_STONE_OVERWORLD);
        } else if (ore.in().startsWith("#")) {
            // A leading "#" marks a block tag. A malformed id makes parse throw.
            stone = new TagMatchTest(TagKey.create(Registries.BLOCK,
                    ResourceLocation.parse(ore.in().substring(1))));
        } else {
            Optional<Block> inBlock = BuiltInRegistries.BLOCK.getOptional(ResourceLocation.parse(ore.in()));
            if (inBlock.isEmpty()) {
                LOGGER.warn("[DeepForest] ores.toml: unknown block '{}' in in={}", ore.in(), ore.in());
                return null;
            }
            stone = new BlockMatchTest(inBlock.get());
        }

        // The deepslate variant: explicit id, or "deepslate_" + the ore's path
        List<OreConfiguration.TargetBlockState> targets = new ArrayList<>();
        ResourceLocation deepslateId = ore.deepslate() != null
                ? ore.deepslate()
                : ResourceLocation.fromNamespaceAndPath(ore.block().getNamespace(),
                "deepslate_" + ore.block().getPath());
        Optional<Block> deepslate = BuiltInRegistries.BLOCK.getOptional(deepslateId);
        // Only if the replace rule matches deepslate; the test gets a fixed random.
        if (deepslate.isPresent() && stone.test(Blocks.DEEPSLATE.defaultBlockState(), RandomSource.create(0))) {
            // The deepslate target comes first because the ore feature uses the first matching
            // target. Deepslate then gets the deepslate variant even though the base rule also
            // matches it.
            targets.add(OreConfiguration.target(
                    new TagMatchTest(BlockTags.DEEPSLATE_ORE_REPLACEABLES),
                    deepslate.get().defaultBlockState()));
        }
        // Then the base variant for everything else the rule matches.
        targets.add(OreConfiguration.target(stone, block.get().defaultBlockState()));

        // The third argument is the chance to discard an ore block exposed to air.
        OreConfiguration config = new OreConfiguration(targets, ore.size(), ore.hidden());

        return new ConfiguredFeature<>(ore.scattered() ? Feature.SCATTERED_ORE : Feature.ORE, config);
    }
}
