/*
 * Picks biomes by position only and ignores the climate sampler. Below a fixed block height the
 * core biome is used; above it, a square ring around the origin can take an optional flower biome,
 * and the surface biome covers the rest. getNoiseBiome converts quart coordinates to blocks and
 * uses flowerFieldDepth for the ring test; that method is public and also reports how far inside
 * the ring a column lies.
 */
package net.drameto.deepforest.world;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;
import net.drameto.deepforest.Zones;

public class DeepForestBiomeSource extends BiomeSource {
    /**
     * flower_start and flower_end default to the Zones constants when absent, and leaving out
     * flower_biome turns the ring off entirely.
     */
    public static final MapCodec<DeepForestBiomeSource> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Biome.CODEC.fieldOf("surface_biome").forGetter(s -> s.surfaceBiome),
            Biome.CODEC.fieldOf("core_biome").forGetter(s -> s.coreBiome),
            Codec.INT.fieldOf("core_top_y").forGetter(s -> s.coreTopY),
            Biome.CODEC.optionalFieldOf("flower_biome").forGetter(s -> s.flowerBiome),
            Codec.INT.optionalFieldOf("flower_start", Zones.FLOWERS_START).forGetter(s -> s.flowerStart),
            Codec.INT.optionalFieldOf("flower_end", Zones.FLOWERS_END).forGetter(s -> s.flowerEnd)
    ).apply(instance, instance.stable(DeepForestBiomeSource::new)));

    private final Holder<Biome> surfaceBiome;
    private final Holder<Biome> coreBiome;
    private final int coreTopY;
    private final Optional<Holder<Biome>> flowerBiome;
    private final int flowerStart;
    private final int flowerEnd;

    public DeepForestBiomeSource(Holder<Biome> surfaceBiome, Holder<Biome> coreBiome, int coreTopY,
            Optional<Holder<Biome>> flowerBiome, int flowerStart, int flowerEnd) {
        this.surfaceBiome = surfaceBiome;
        this.coreBiome = coreBiome;
        this.coreTopY = coreTopY;
        this.flowerBiome = flowerBiome;
        this.flowerStart = flowerStart;
        this.flowerEnd = flowerEnd;
    }

    @Override
    protected MapCodec<? extends BiomeSource> codec() {
        return CODEC;
    }

    @Override
    protected Stream<Holder<Biome>> collectPossibleBiomes() {
        return Stream.concat(Stream.of(surfaceBiome, coreBiome), flowerBiome.stream());
    }

    @Override
    public Holder<Biome> getNoiseBiome(int quartX, int quartY, int quartZ, Climate.Sampler sampler) {
        // A quart is four blocks, so quartY -5 becomes block -20, which is in the core when
        // coreTopY is 0. The core check runs first, so the ring never reaches below coreTopY.
        if (QuartPos.toBlock(quartY) < coreTopY) {
            return coreBiome;
        }
        if (flowerBiome.isPresent() && isFlowerField(QuartPos.toBlock(quartX), QuartPos.toBlock(quartZ))) {
            return flowerBiome.get();
        }
        return surfaceBiome;
    }

    public boolean isFlowerField(int x, int z) {
        return flowerFieldDepth(x, z) >= 0;
    }

    /**
     * Distance to the nearest edge of the square flower ring, or -1 outside it.
     */
    public int flowerFieldDepth(int x, int z) {
        if (flowerBiome.isEmpty()) {
            return -1;
        }
        // Taking the larger axis distance makes the ring square, and widening to long stops
        // Math.abs from overflowing on Integer.MIN_VALUE.
        long distance = Math.max(Math.abs((long) x), Math.abs((long) z));
        if (distance < flowerStart || distance >= flowerEnd) {
            return -1;
        }
        // The ring covers the half-open range from flowerStart up to flowerEnd. With 100 and 110,
        // distance 104 gives min(4, 5) = 4, and both edge distances, 100 and 109, give 0.
        return (int) Math.min(distance - flowerStart, flowerEnd - 1 - distance);
    }
}
