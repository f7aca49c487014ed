/*
 * Changes how world dimensions are baked and checked so the forest stem is not counted as an extra
 * dimension and is treated as stable. The count redirect looks at both the registry passed to bake
 * and the shadowed dimension map. The stability hook is static and depends only on the stem's key
 * and its generator.
 */
package net.drameto.deepforest.mixin;

import com.mojang.serialization.Lifecycle;

import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.WorldDimensions;
import net.drameto.deepforest.ForestDimension;
import net.drameto.deepforest.world.DeepForestChunkGenerator;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * When baking, the forest stem is left out of the dimension count {@code bake} reads, and a forest
 * stem using {@link DeepForestChunkGenerator} is reported as stable.
 */
@Mixin(WorldDimensions.class)
public abstract class WorldDimensionsMixin {

    /**
     * The instance's own dimension map, read by the count redirect next to the registry argument.
     */
    @Shadow
    @Final
    private Map<ResourceKey<LevelStem>, LevelStem> dimensions;

    /**
     * Replaces every List.size() call inside bake; the registry parameter is bake's own argument,
     * captured by the redirect.
     */
    @Redirect(method = "bake", at = @At(value = "INVOKE", target = "Ljava/util/List;size()I"))
    private int deepforest$forestIsNoExtraDimension(List<?> list, Registry<LevelStem> stemRegistry) {
        boolean forest = stemRegistry.containsKey(ForestDimension.STEM)
                || dimensions.containsKey(ForestDimension.STEM);
        // The forest stem may be present in either source; for example, four stems including the
        // forest report three, while four stems without it report four.
        return forest ? list.size() - 1 : list.size();
    }

    @Inject(method = "checkStability", at = @At("HEAD"), cancellable = true)
    private static void deepforest$forestIsStable(ResourceKey<LevelStem> key, LevelStem stem,
            CallbackInfoReturnable<Lifecycle> cir) {
        // Any other key, or a forest stem with a different generator, falls through to vanilla's
        // stability check.
        if (key.equals(ForestDimension.STEM) && stem.generator() instanceof DeepForestChunkGenerator) {
            cir.setReturnValue(Lifecycle.stable());
        }
    }
}
