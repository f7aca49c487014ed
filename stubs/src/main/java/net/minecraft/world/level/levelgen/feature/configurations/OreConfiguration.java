// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.levelgen.structure.templatesystem.*;

public class OreConfiguration implements FeatureConfiguration {
    /**
     * Decoding always fails here, whereas the game's codec reads targets, size and
     * discard_chance_on_air_exposure.
     */
    public static final Codec<OreConfiguration> CODEC = Codec.STRING.comapFlatMap(s -> DataResult.error(() -> "ore configurations are not read from data"), c -> "");
    public final List<TargetBlockState> targetStates;
    public final int size;
    public final float discardChanceOnAirExposure;

    public OreConfiguration(List<TargetBlockState> targets, int size, float discardChanceOnAirExposure) {
        this.targetStates = targets;
        this.size = size;
        this.discardChanceOnAirExposure = discardChanceOnAirExposure;
    }

    public static TargetBlockState target(RuleTest target, BlockState state) { return new TargetBlockState(target, state); }

    public record TargetBlockState(RuleTest target, BlockState state) {}
}
