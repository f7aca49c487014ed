package net.drameto.deepforest.world;

import com.mojang.logging.LogUtils;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.drameto.deepforest.Area;
import net.drameto.deepforest.Zones;
import net.drameto.deepforest.config.FeaturesConfig;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

/**
 * Places the configured or placed features listed in {@code FeaturesConfig} (trees, grass and
 * other decorations, also from other mods) in the chunks of our chunk generator.
 *
 * <h2>Determinism</h2>
 * Position + feature come from {@code FeaturesConfig}; the random comes from the context. Writes go
 * through the {@code WorldGenLevel} of the feature step.
 */
public class ModFeaturesFeature extends Feature<NoneFeatureConfiguration> {
    private static final Logger LOGGER = LogUtils.getLogger();

    /** Feature ids already reported as missing (a broken entry prints a single line per boot). */
    private static final Set<String> reported = ConcurrentHashMap.newKeySet();

    public ModFeaturesFeature() {
        super(NoneFeatureConfiguration.CODEC);
    }

    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> ctx) {
        if (!(ctx.chunkGenerator() instanceof DeepForestChunkGenerator gen)) return false;

        WorldGenLevel level = ctx.level();
        RandomSource random = ctx.random();
        // Rounding down with & ~15 gives the chunk's minimum corner, negatives included: x = -17
        // gives -32, the first block of the chunk covering -32..-17.
        int chunkX = ctx.origin().getX() & ~15, chunkZ = ctx.origin().getZ() & ~15;
        // structureAt needs the server's RandomState to match what the generator planned.
        RandomState randomState = level.getLevel().getChunkSource().randomState();

        boolean placed = false;
        for (FeaturesConfig.Placement placement : FeaturesConfig.placements()) {
            var feature = resolve(level, placement);
            if (feature == null) continue;
            // A fractional rate is kept on average: perChunk 2.3 gives 2 tries, plus a third with
            // probability 0.3.
            int count = Mth.floor(placement.perChunk())
                    + (random.nextDouble() < placement.perChunk() - Mth.floor(placement.perChunk()) ? 1 : 0);

            for (int i = 0; i < count; i++) {
                // nextInt(16) keeps every try inside this chunk's 16×16 columns.
                int x = chunkX + random.nextInt(16), z = chunkZ + random.nextInt(16);
                BlockPos pos = spot(level, gen, placement, x, z, random);
                if (pos == null) continue;
                Area area = Area.at(level, pos);
                // A null Area means no area covers the spot, so nothing is placed there.
                if (area == null || !placement.appliesTo(area, Zones.zoneAt(x, z))) continue;
                // do not decorate inside a planned structure
                if (gen.structureAt(pos, randomState) != null) continue;
                // The compound |= always runs place, and the result is true if any try succeeded.
                placed |= feature.place(level, gen, random, pos);
            }
        }
        return placed;
    }

    /**
     * Where to place a feature, given the placement mode: on the surface (not in fluid), at a random height
     * in the configured range, or on the floor of the first cavern below the crust (not on fluid).
     */
    @Nullable
    private static BlockPos spot(WorldGenLevel level, DeepForestChunkGenerator gen,
                                 FeaturesConfig.Placement placement, int x, int z, RandomSource random) {
        return switch (placement.where()) {
            case SURFACE -> {
                // OCEAN_FLOOR_WG ignores water, so the spot is the block just above the ground.
                // Under water it holds fluid and the try is dropped.
                int h = level.getHeight(Heightmap.Types.OCEAN_FLOOR_WG, x, z);
                BlockPos top = new BlockPos(x, h, z);
                yield level.getFluidState(top).isEmpty() ? top : null;
            }
            // Both ends are inclusive. minY 10 and maxY 20 give 11 heights. maxY must be at least
            // minY, or nextInt throws.
            case RANGE -> new BlockPos(x, placement.minY()
                    + random.nextInt(placement.maxY() - placement.minY() + 1), z);
            case CAVERN -> {
                DeepForestSettings shape = gen.settings();
                BlockPos.MutableBlockPos m = new BlockPos.MutableBlockPos(x, shape.crustBottomY() - 1, z);
                boolean inCavern = false;
                // The scan goes down from just below the crust and stops above lavaLevel - 24 and
                // the minimum build height. Solid blocks met before any air are skipped, so the
                // floor is the first non-air block after an air gap.
                for (int y = shape.crustBottomY() - 1;
                     y > shape.lavaLevel() - 24 && y > level.getMinBuildHeight(); y--) {
                    BlockState cell = level.getBlockState(m.setY(y));
                    if (cell.isAir()) {
                        inCavern = true;
                    } else if (inCavern) {
                        // the first block below the air: the cavern floor
                        yield cell.getFluidState().isEmpty() ? m.above().immutable() : null;
                    }
                }
                // Reached when the column never meets air in range, or meets air with nothing
                // below it.
                yield null; // no cavern floor at this column
            }
        };
    }

    /**
     * Worldgen id → the feature. Looks the id up as a configured_feature first, then as a placed_feature.
     */
    @Nullable
    private static ConfiguredFeature<?, ?> resolve(
            WorldGenLevel level, FeaturesConfig.Placement placement) {
        var configuredReg = level.registryAccess().registryOrThrow(
                Registries.CONFIGURED_FEATURE);
        // Configured features win: an id present in both registries resolves here.
        var configured = configuredReg.get(placement.feature());
        if (configured == null) {
            var placedReg = level.registryAccess().registryOrThrow(
                    Registries.PLACED_FEATURE);
            // Only the placed feature's configured feature is kept. Its own placement modifiers
            // are not applied; this class's count and position rules are used instead.
            configured = placedReg
                    .getHolder(ResourceKey.create(
                            Registries.PLACED_FEATURE, placement.feature()))
                    .map(Holder::value)
                    .map(PlacedFeature::feature)
                    .map(Holder::value)
                    .orElse(null);
        }
        // add is atomic and false for a known id, so concurrent chunks log a missing id once for
        // the life of the static set.
        if (configured == null && reported.add(placement.feature().toString())) {
            // report each missing id only once
            LOGGER.warn("[DeepForest] features.toml: no feature {} (data/{}/worldgen/configured_feature/{}.json)",
                    placement.feature(), placement.feature().getNamespace(), placement.feature().getPath());
        }
        return configured;
    }
}
