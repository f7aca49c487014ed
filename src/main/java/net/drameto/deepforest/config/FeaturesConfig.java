/*
 * Turns each line of the features.toml list into an immutable Placement record describing what to
 * place, how often, at what height, and in which areas and zones. The first call to placements()
 * parses the list and caches it in a volatile field. onConfigChanged clears that cache when this
 * spec loads or reloads, so the next call parses again. The same read() parser backs the per-entry
 * validator and the runtime parse; entries it rejects are logged and dropped. Area lists come from
 * OresConfig.areas and zone ranges from Zones.Range.parse.
 */
package net.drameto.deepforest.config;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.drameto.deepforest.Area;
import net.drameto.deepforest.Zones;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

/**
 * The world features of DeepForest: the trees, the geodes, anything a configured feature or a
 * placed feature puts on the ground - one per line, {@code features.toml}. Nothing else (no
 * biome, no other mod) places them in DeepForest.
 */
@EventBusSubscriber(modid = "deepforest", bus = EventBusSubscriber.Bus.MOD)
public final class FeaturesConfig {

    private static final Logger LOGGER = LogUtils.getLogger();
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * The default is an empty list, and the supplier only gives the template for new entries. Each
     * entry is validated by fully parsing it through isFeature.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> FEATURES =
            BUILDER.comment("World features from Minecraft or mods. Nothing else places them in DeepForest: not the biomes, not other mods.")
                    .push("features")
                    .comment("One per line: \"feature, per chunk, where, areas, zones\".",
                            "  feature: a configured feature id (worldgen/configured_feature), e.g. a tree; a placed feature id works too.",
                            "  per chunk: how many tries in each chunk; decimals work, 0.1 = one every 10 chunks.",
                            "  where: surface (the forest floor, under the canopy - trees must fit in about 20 blocks),",
                            "    cavern (the floor of the lava cavern), or a height range like 20..50 (inside the rock: geodes...).",
                            "  areas: enchanted_forest, flowers, center_of_the_earth or all; join several with +.",
                            "  zones: all, one zone (3), a range (2-5) or a zone and every one past it (4+).",
                            "Nothing is placed inside structures. A feature that doesn't fit its spot (no soil for a tree...) just skips it.",
                            "Example: \"minecraft:fancy_oak, 0.2, surface, enchanted_forest, 2+\" (a few oaks in the forest from zone 2 on).")
                    .defineListAllowEmpty("features", List.of(),
                            () -> "minecraft:fancy_oak, 0.2, surface, enchanted_forest, all", FeaturesConfig::isFeature);

    static {
        // Closes the "features" section opened by push; static initializers run in textual order,
        // so this pop happens before SPEC is built below.
        BUILDER.pop();
    }

    public static final ModConfigSpec SPEC = BUILDER.build();

    /** Where in the column a feature tries its spot. */
    public enum Where { SURFACE, CAVERN, RANGE }

    /** One configured feature and how it places itself. */
    public record Placement(ResourceLocation feature, double perChunk, Where where,
                            int minY, int maxY, Set<Area> areas, Zones.Range zones) {

        /** Whether this entry applies to this spot: its area (biome) and its zone. */
        public boolean appliesTo(Area area, int zone) {
            // Both tests must pass: a feature listed for zone 2+ in enchanted_forest skips flowers
            // even in zone 5.
            return areas.contains(area) && zones.contains(zone);
        }
    }

    private FeaturesConfig() {
    }

    /**
     * Null means the list has not been parsed yet or was reset by a config event; volatile makes a
     * reset visible to world-generation threads.
     */
    private static volatile List<Placement> placements;

    /** The features of {@code features.toml}, read once (reloads with the file). */
    public static List<Placement> placements() {
        // Reads the field once, so a reset landing mid-call cannot make this method return null.
        List<Placement> list = placements;
        if (list == null) {
            List<Placement> parsed = new ArrayList<>();
            for (String line : FEATURES.get()) {
                Placement placement = read(line);
                if (placement == null) {
                    LOGGER.warn("[DeepForest] Ignoring features.toml entry '{}'", line);
                    continue;
                }
                parsed.add(placement);
            }
            // The unmodifiable copy can be handed to every caller without them altering the cache.
            list = List.copyOf(parsed);
            placements = list;
        }
        return list;
    }

    @SubscribeEvent
    static void onConfigChanged(ModConfigEvent event) {
        // Mod-bus config events arrive for every config of the mod; comparing spec identity limits
        // the reset to this file.
        if (event.getConfig().getSpec() == SPEC) {
            placements = null;
        }
    }

    private static boolean isFeature(Object value) {
        return value instanceof String line && read(line) != null;
    }

    @Nullable
    private static Placement read(String line) {
        // Three to five comma-separated parts; "minecraft:fancy_oak, 0.2, surface,
        // enchanted_forest, 2+" gives five, and the last two may be omitted.
        List<String> parts = Arrays.stream(line.split(",")).map(String::trim).toList();
        if (parts.size() < 3 || parts.size() > 5) {
            return null;
        }
        ResourceLocation feature = ResourceLocation.tryParse(parts.get(0));

        double perChunk;
        try {
            perChunk = Double.parseDouble(parts.get(1));
        } catch (NumberFormatException exception) {
            return null;
        }
        // Tries per chunk must be finite and between 0 and 64 inclusive; 0 is accepted.
        if (feature == null || !Double.isFinite(perChunk) || perChunk < 0 || perChunk > 64) {
            return null;
        }

        String where = parts.get(2).toLowerCase(Locale.ROOT);
        Where kind;
        // minY and maxY stay 0 for surface and cavern, where they carry no meaning.
        int minY = 0;
        int maxY = 0;
        if (where.equals("surface")) {
            kind = Where.SURFACE;
        } else if (where.equals("cavern")) {
            kind = Where.CAVERN;
        } else {
            kind = Where.RANGE;
            // "20..50" splits into "20" and "50", giving minY 20 and maxY 50.
            String[] range = where.split("\\.\\.");
            try {
                minY = Integer.parseInt(range[0].trim());
                maxY = Integer.parseInt(range[1].trim());
            } catch (RuntimeException exception) {
                return null;
            }
            // "20..50..70" parses 20 and 50 but is refused here for having three parts; equal
            // bounds such as "30..30" pass.
            if (range.length != 2 || minY > maxY) {
                return null;
            }
        }

        // Missing fields default to every area and every zone; a null from either parser means an
        // unknown name or malformed range.
        Set<Area> areas = parts.size() > 3 ? OresConfig.areas(parts.get(3)) : EnumSet.allOf(Area.class);
        Zones.Range zones = parts.size() > 4 ? Zones.Range.parse(parts.get(4)) : Zones.Range.ALL;
        if (areas == null || zones == null) {
            return null;
        }
        return new Placement(feature, perChunk, kind, minY, maxY, areas, zones);
    }
}
