// Stand-in for the host (Minecraft 1.21.1): a configured feature with its placement (no placement modifiers here).
package net.minecraft.world.level.levelgen.placement;

import java.util.List;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public record PlacedFeature(Holder<ConfiguredFeature<?, ?>> feature) {
    public static final Codec<PlacedFeature> DIRECT_CODEC = RecordCodecBuilder.create(i -> i.group(
            ConfiguredFeature.CODEC.fieldOf("feature").forGetter(PlacedFeature::feature),
            Codec.unit(0).listOf().optionalFieldOf("placement", List.of()).forGetter(p -> List.of())
    ).apply(i, (feature, placement) -> new PlacedFeature(feature)));
    public static final Codec<List<HolderSet<PlacedFeature>>> LIST_OF_LISTS_CODEC =
            RegistryFileCodec.homogeneousList(Registries.PLACED_FEATURE, DIRECT_CODEC).listOf();

    public boolean place(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) {
        return feature.value().place(level, generator, random, origin);
    }
}
