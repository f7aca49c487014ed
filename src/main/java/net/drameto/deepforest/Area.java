package net.drameto.deepforest;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.biome.Biome;
import net.drameto.deepforest.config.DeepForestConfig;

import org.jetbrains.annotations.Nullable;

/**
 * The forest's own named places. Each area is one of this mod's biomes, so the area at a spot is
 * simply the biome there.
 */
public enum Area {
    ENCHANTED_FOREST("enchanted_forest", "Enchanted Forest", 0xC9FFE2, 0x5CE68F, 0x1F8F55),
    CENTER_OF_THE_EARTH("center_of_the_earth", "Center of the Earth", 0xFFE29A, 0xFF8A2A, 0xC4161C),
    FLOWERS("flowers", "Flowers", 0xFFD1F0, 0xFF7EB6, 0xC77DFF);

    private final ResourceKey<Biome> biome;
    private final String fallbackName;
    private final int[] gradient;

    Area(String path, String fallbackName, int... gradient) {
        this.biome = ResourceKey.create(Registries.BIOME, Deepforest.id(path));
        this.fallbackName = fallbackName;
        this.gradient = gradient;
    }

    public ResourceKey<Biome> biome() {
        return biome;
    }

    /** The name shown when stepping into the area: the biome's translation, drawn in the area's gradient. */
    public Component title() {
        String key = "biome." + biome.location().getNamespace() + "." + biome.location().getPath();
        String name = Language.getInstance().getOrDefault(key, fallbackName);
        return GradientText.of(name, true, gradient);
    }

    public DeepForestConfig.AreaRules rules() {
        return switch (this) {
            case ENCHANTED_FOREST -> DeepForestConfig.ENCHANTED_FOREST;
            case CENTER_OF_THE_EARTH -> DeepForestConfig.CENTER_OF_THE_EARTH;
            case FLOWERS -> DeepForestConfig.FLOWERS;
        };
    }

    public static @Nullable Area of(Holder<Biome> biome) {
        for (Area area : values()) {
            if (biome.is(area.biome)) return area;
        }
        return null;
    }

    /** The area at this spot, or null outside the forest's areas. */
    public static @Nullable Area at(LevelReader level, BlockPos pos) {
        return of(level.getBiome(pos));
    }
}
