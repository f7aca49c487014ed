// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.dimension.*;
import net.minecraft.world.level.levelgen.flat.*;

public record WorldDimensions(Map<ResourceKey<LevelStem>, LevelStem> dimensions) {
    private static final List<ResourceKey<LevelStem>> VANILLA = List.of(LevelStem.OVERWORLD, LevelStem.NETHER, LevelStem.END);

    public Complete bake(Registry<LevelStem> stemRegistry) {
        List<ResourceKey<LevelStem>> extra = stemRegistry.registryKeySet().stream().filter(key -> !VANILLA.contains(key)).toList();
        boolean stable = extra.size() == 0;
        for (ResourceKey<LevelStem> key : stemRegistry.registryKeySet()) {
            stable &= checkStability(key, stemRegistry.get(key)) == Lifecycle.stable();
        }
        return new Complete(stemRegistry, stable ? Lifecycle.stable() : Lifecycle.experimental());
    }

    /**
     * Only a flat generator under a vanilla key is stable here, while Minecraft also accepts each
     * vanilla dimension's own noise generator.
     */
    public static Lifecycle checkStability(ResourceKey<LevelStem> key, LevelStem stem) {
        return VANILLA.contains(key) && stem.generator() instanceof FlatLevelSource ? Lifecycle.stable() : Lifecycle.experimental();
    }

    public record Complete(Registry<LevelStem> dimensions, Lifecycle lifecycle) {}
}
