// Stand-in for the host (Minecraft 1.21.1): the dimensions of a world, baked into a registry with its lifecycle.
package net.minecraft.world.level.levelgen;

import java.util.List;
import java.util.Map;

import com.mojang.serialization.Lifecycle;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.flat.FlatLevelSource;

public record WorldDimensions(Map<ResourceKey<LevelStem>, LevelStem> dimensions) {
    private static final List<ResourceKey<LevelStem>> VANILLA = List.of(LevelStem.OVERWORLD, LevelStem.NETHER, LevelStem.END);

    /** Experimental when the registry holds dimensions beyond the vanilla ones, or an unstable stem. */
    public Complete bake(Registry<LevelStem> stemRegistry) {
        List<ResourceKey<LevelStem>> extra = stemRegistry.registryKeySet().stream().filter(key -> !VANILLA.contains(key)).toList();
        boolean stable = extra.size() == 0;
        for (ResourceKey<LevelStem> key : stemRegistry.registryKeySet()) {
            stable &= checkStability(key, stemRegistry.get(key)) == Lifecycle.stable();
        }
        return new Complete(stemRegistry, stable ? Lifecycle.stable() : Lifecycle.experimental());
    }

    public static Lifecycle checkStability(ResourceKey<LevelStem> key, LevelStem stem) {
        return VANILLA.contains(key) && stem.generator() instanceof FlatLevelSource ? Lifecycle.stable() : Lifecycle.experimental();
    }

    public record Complete(Registry<LevelStem> dimensions, Lifecycle lifecycle) {}
}
