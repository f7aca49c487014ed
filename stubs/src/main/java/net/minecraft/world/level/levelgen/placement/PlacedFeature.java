// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.util.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.levelgen.feature.*;

public record PlacedFeature(Holder<ConfiguredFeature<?, ?>> feature) {
    public static final Codec<PlacedFeature> DIRECT_CODEC = RecordCodecBuilder.create(i -> i.group(
            ConfiguredFeature.CODEC.fieldOf("feature").forGetter(PlacedFeature::feature),
            Codec.unit(0).listOf().optionalFieldOf("placement", List.of()).forGetter(p -> List.of())
    ).apply(i, (feature, placement) -> new PlacedFeature(feature)));
    public static final Codec<List<HolderSet<PlacedFeature>>> LIST_OF_LISTS_CODEC =
            RegistryFileCodec.homogeneousList(Registries.PLACED_FEATURE, DIRECT_CODEC).listOf();

    /**
     * Placement entries are read and dropped, so this places once at origin, whereas the game
     * first runs its placement modifiers, which can move, repeat or skip the feature.
     */
    public boolean place(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) {
        return feature.value().place(level, generator, random, origin);
    }
}
