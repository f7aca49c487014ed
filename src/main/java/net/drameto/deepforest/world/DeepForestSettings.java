/*
 * Holds the ten integer parameters of the deep-forest terrain and decodes them through a Mojang
 * codec. Each field is range-checked on its own and falls back to the matching value in DEFAULT
 * when absent; the decoded record then goes through cross-field checks that return the first
 * failing rule as an error. crustBottomY derives the crust floor that the lava rule compares
 * against.
 */
package net.drameto.deepforest.world;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * Everything that shapes the ground of the deep forest.
 */
public record DeepForestSettings(
    int surfaceY,
    int crustThickness,
    int lavaLevel,
    int craterSpacing,
    int craterJitter,
    int craterMinWidth,
    int craterMaxWidth,
    int canopyHeight,
    int canopyThickness,
    int treeSpacing
) {
    /**
     * These defaults pass every validate rule: jitter 60 doubled is 120, below spacing 300; crust
     * floor 64 − 50 = 14; canopy top plus margin 64 + 22 + 7 + 16 = 109.
     */
    public static final DeepForestSettings DEFAULT = new DeepForestSettings(
        64, 50, -32, 300, 60, 50, 60, 22, 7, 10
    );

    public static final Codec<DeepForestSettings> CODEC =
        RecordCodecBuilder.<DeepForestSettings>create(instance -> instance.group(
            Codec.intRange(-32, 256).optionalFieldOf("surface_y", DEFAULT.surfaceY)
                .forGetter(DeepForestSettings::surfaceY),
            Codec.intRange(16, 200).optionalFieldOf("crust_thickness", DEFAULT.crustThickness)
                .forGetter(DeepForestSettings::crustThickness),
            Codec.intRange(-60, 200).optionalFieldOf("lava_level", DEFAULT.lavaLevel)
                .forGetter(DeepForestSettings::lavaLevel),
            Codec.intRange(32, 4096).optionalFieldOf("crater_spacing", DEFAULT.craterSpacing)
                .forGetter(DeepForestSettings::craterSpacing),
            Codec.intRange(0, 2048).optionalFieldOf("crater_jitter", DEFAULT.craterJitter)
                .forGetter(DeepForestSettings::craterJitter),
            Codec.intRange(8, 256).optionalFieldOf("crater_min_width", DEFAULT.craterMinWidth)
                .forGetter(DeepForestSettings::craterMinWidth),
            Codec.intRange(8, 256).optionalFieldOf("crater_max_width", DEFAULT.craterMaxWidth)
                .forGetter(DeepForestSettings::craterMaxWidth),
            Codec.intRange(8, 120).optionalFieldOf("canopy_height", DEFAULT.canopyHeight)
                .forGetter(DeepForestSettings::canopyHeight),
            Codec.intRange(2, 24).optionalFieldOf("canopy_thickness", DEFAULT.canopyThickness)
                .forGetter(DeepForestSettings::canopyThickness),
            Codec.intRange(8, 64).optionalFieldOf("tree_spacing", DEFAULT.treeSpacing)
                .forGetter(DeepForestSettings::treeSpacing)
        ).apply(instance, DeepForestSettings::new))
        .validate(settings -> {
            // Equal widths are allowed, so a single crater width is valid.
            if (settings.craterMaxWidth < settings.craterMinWidth) {
                return DataResult.error(() -> "crater_max_width must be >= crater_min_width");
            }
            // Jitter must be strictly less than half the spacing: with spacing 300, jitter 149
            // passes (298) but 150 fails (300 ≥ 300).
            if (settings.craterJitter * 2 >= settings.craterSpacing) {
                return DataResult.error(
                    () -> "crater_jitter must be smaller than half of crater_spacing");
            }
            // With surface 64 and crust 50 the floor is 14, so lava must be at most 5; a lava
            // level of 6 is rejected.
            if (settings.lavaLevel >= settings.crustBottomY() - 8) {
                return DataResult.error(
                    () -> "lava_level must be at least 8 blocks below the crust (surface_y - crust_thickness)");
            }
            // The extra 16 blocks keep a margin below Y 319, so the highest accepted canopy top is
            // Y 303.
            if (settings.surfaceY + settings.canopyHeight + settings.canopyThickness + 16 > 319) {
                return DataResult.error(
                    () -> "the canopy (surface_y + canopy_height + canopy_thickness) must stay below the build limit");
            }
            // Reached only when every cross-field rule holds.
            return DataResult.success(settings);
        });

    /**
     * Can be negative, for example surface 0 with crust 50 gives −50.
     */
    public int crustBottomY() {
        return this.surfaceY - this.crustThickness;
    }
}
