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
 * The ores of DeepForest: every vein type of the world, one per line, {@code ores.toml}. Nothing
 * else (no biome, no other mod) places an ore in DeepForest.
 */
@EventBusSubscriber(modid = "deepforest", bus = EventBusSubscriber.Bus.MOD)
public final class OresConfig {

    private static final Logger LOGGER = LogUtils.getLogger();
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * Areas are joined with "+", the separator areas() splits on.
     */
    private static final String CRUST = "enchanted_forest+flowers";

    /**
     * Every default must pass read(), since isOre checks this list too. In the second diamond
     * line, 0.14 veins per chunk is about one vein every 7 chunks.
     */
    private static final List<String> DEFAULTS = List.of(
            // Crust rock: bulk blocks in big veins through the crust.
            "minecraft:dirt, 33, 5, 40, 70, " + CRUST + ", all",
            "minecraft:gravel, 33, 5, 16, 70, " + CRUST + ", all",
            "minecraft:granite, 64, 2, 34, 66, " + CRUST + ", all",
            "minecraft:diorite, 64, 2, 34, 66, " + CRUST + ", all",
            "minecraft:andesite, 64, 2, 34, 66, " + CRUST + ", all",
            "minecraft:tuff, 64, 2, 16, 34, " + CRUST + ", all",
            // Coal: plenty, high up, right down to the forest floor.
            "minecraft:coal_ore, 17, 20, 30, 70, " + CRUST + ", all",
            // Iron: a long band ending where the surface begins; peaks mid-band.
            "minecraft:iron_ore, 9, 14, 14, 64, " + CRUST + ", all, peak",
            // Copper: a band a little above iron.
            "minecraft:copper_ore, 10, 10, 24, 66, " + CRUST + ", all",
            // Gold and redstone: the deepest band of the crust.
            "minecraft:gold_ore, 9, 5, 16, 36, " + CRUST + ", all",
            "minecraft:redstone_ore, 8, 6, 16, 30, " + CRUST + ", all",
            // Lapis: bunched around the middle of its band.
            "minecraft:lapis_ore, 7, 3, 16, 44, " + CRUST + ", all, peak",
            // Diamond: small veins that mostly avoid air, and rare big ones that avoid it more.
            "minecraft:diamond_ore, 4, 5, 16, 24, " + CRUST + ", all, hidden=0.5",
            "minecraft:diamond_ore, 12, 0.14, 16, 22, " + CRUST + ", all, hidden=0.7",

            // The Center of the Earth: quartz and nether gold in the netherrack; ancient debris
            // as loose hidden blocks in the nether base stone, down near the lava sea.
            "minecraft:nether_quartz_ore, 14, 16, -60, -10, center_of_the_earth, all, in=minecraft:netherrack",
            "minecraft:nether_gold_ore, 10, 10, -60, -10, center_of_the_earth, all, in=minecraft:netherrack",
            "minecraft:ancient_debris, 3, 1, -62, -42, center_of_the_earth, all, in=#minecraft:base_stone_nether, hidden, scattered",
            "minecraft:ancient_debris, 2, 1, -62, -30, center_of_the_earth, all, in=#minecraft:base_stone_nether, hidden, scattered"
    );

    /** Every ore of the world; an empty list means no ores at all. */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> ORES = BUILDER
            .comment("Every ore in the world. Nothing else places ores in DeepForest: not the biomes, not other mods.")
            .push("ores")
            .comment("One vein type per line: \"block, vein size, veins per chunk, min y, max y, areas, zones\", then any options.",
                    "  vein size: 1-64 blocks. veins per chunk: decimals work, 0.25 = one vein every 4 chunks.",
                    "  min y / max y: the crust runs from about y 14 up to the surface at 64; the Center of the Earth is below y 16,",
                    "    with its lava sea at y -32.",
                    "  areas: where the vein is - enchanted_forest, flowers, center_of_the_earth or all; join several with +.",
                    "    (Veins in the crust are in the area above them: under the Flowers meadow they are in flowers.)",
                    "  zones: all, one zone (3), a range (2-5) or a zone and every one past it (4+).",
                    "Options:",
                    "  in=<block or #tag>: what the vein replaces. Default: stone, granite, diorite, andesite, tuff and deepslate,",
                    "    with the deepslate_ version of the ore in deepslate and tuff when there is one.",
                    "  deepslate=<block>: the ore's version for deepslate and tuff, when it isn't named deepslate_<ore>.",
                    "  peak: veins bunch up halfway between min y and max y instead of spreading evenly.",
                    "  hidden: never touches air (caves, the lava cavern); hidden=0.5 leaves out half the blocks that would.",
                    "  scattered: loose single blocks instead of a vein (like ancient debris).",
                    "Example: \"minecraft:emerald_ore, 3, 4, 16, 40, enchanted_forest, 5+\" adds emeralds in the forest from zone 5 on.",
                    "An empty list means no ores at all.")
            .defineListAllowEmpty("ores", DEFAULTS, () -> "minecraft:iron_ore, 9, 10, 14, 64, enchanted_forest+flowers, all", OresConfig::isOre);

    static {
        // Static parts run in source order, so this pop closes the "ores" section after ORES is
        // defined and before SPEC is built.
        BUILDER.pop();
    }

    public static final ModConfigSpec SPEC = BUILDER.build();

    /** One vein type and where it lives. */
    public record Ore(ResourceLocation block, int size, double perChunk, int minY, int maxY,
                      Set<Area> areas, Zones.Range zones, @Nullable String in, boolean peak, float hidden,
                      boolean scattered, @Nullable ResourceLocation deepslate) {

        /** Whether this ore applies to this spot: its area (biome) and its zone. */
        public boolean appliesTo(Area area, int zone) {
            return areas.contains(area) && zones.contains(zone);
        }

        /** What it replaces: a block "minecraft:stone" or a tag "#minecraft:base_stone_overworld"; null = the usual rock. */
        @Nullable public String in() {
            return in;
        }

        /** The ore's version for deepslate and tuff; null = deepslate_<ore> when there is one. */
        @Nullable public ResourceLocation deepslate() {
            return deepslate;
        }
    }

    private OresConfig() {
    }

    /**
     * Null means not parsed yet, or dropped by a file change. It is volatile so a reset is seen by
     * every reading thread.
     */
    private static volatile List<Ore> ores;

    /** The ores of {@code ores.toml}, read once (reloads with the file). */
    public static List<Ore> ores() {
        // Read once into a local so a concurrent reset can't make this return null. Two threads
        // parsing at once build equal lists.
        List<Ore> list = ores;
        if (list == null) {
            List<Ore> parsed = new ArrayList<>();
            for (String line : ORES.get()) {
                Ore ore = read(line);
                if (ore == null) {
                    LOGGER.warn("[DeepForest] Ignoring ores.toml entry '{}'", line);
                    continue;
                }
                parsed.add(ore);
            }
            list = List.copyOf(parsed);
            ores = list;
        }
        return list;
    }

    @SubscribeEvent
    static void onConfigChanged(ModConfigEvent event) {
        if (event.getConfig().getSpec() == SPEC) {
            // Both config classes receive all of the mod's config events, so only this spec's
            // changes clear the ore cache.
            ores = null;
        }
    }

    private static boolean isOre(Object value) {
        return value instanceof String line && read(line) != null;
    }

    @Nullable
    private static Ore read(String line) {
        // There is no upper bound, because options follow from index 7. Options start there, so a
        // line with options must also name areas and zones. In "x, 4, 1, 0, 10, peak", "peak" is
        // read as the areas and the line fails.
        List<String> parts = Arrays.stream(line.split(",")).map(String::trim).toList();
        if (parts.size() < 5) {
            return null;
        }
        ResourceLocation block = ResourceLocation.tryParse(parts.get(0));
        Integer size = integer(parts.get(1));
        Double perChunk = decimal(parts.get(2));
        Integer minY = integer(parts.get(3));
        Integer maxY = integer(parts.get(4));
        // Size must be 1..64 and veins per chunk 0..256 (decimal() already rejects NaN and
        // infinities). minY may equal maxY.
        if (block == null || size == null || size < 1 || size > 64 || perChunk == null
                || perChunk < 0 || perChunk > 256 || minY == null || maxY == null || minY > maxY) {
            return null;
        }

        Set<Area> areas = parts.size() > 5 ? areas(parts.get(5)) : EnumSet.allOf(Area.class);
        Zones.Range zones = parts.size() > 6 ? Zones.Range.parse(parts.get(6)) : Zones.Range.ALL;
        if (areas == null || zones == null) {
            return null;
        }

        String in = null;
        boolean peak = false;
        float hidden = 0;
        boolean scattered = false;
        ResourceLocation deepslate = null;
        // Math.min keeps subList from getting a start past the end when a line has only 5 or 6
        // parts, which would throw.
        for (String option : parts.subList(Math.min(parts.size(), 7), parts.size())) {
            // Only the key is lower-cased; values are taken from the option as written. A repeated
            // option overrides the earlier one.
            String key = option.toLowerCase(Locale.ROOT);
            if (key.startsWith("in=")) {
                in = option.substring("in=".length()).trim();
                // The "#" of a tag is stripped only to check the id; in keeps it so a tag can be
                // told from a block.
                if (ResourceLocation.tryParse(in.startsWith("#") ? in.substring(1) : in) == null) {
                    return null;
                }
            } else if (key.equals("peak")) {
                peak = true;
            } else if (key.equals("hidden")) {
                // A bare "hidden" means 1; "hidden=x" takes any x from 0 to 1.
                hidden = 1;
            } else if (key.startsWith("hidden=")) {
                Double chance = decimal(option.substring("hidden=".length()));
                if (chance == null || chance < 0 || chance > 1) {
                    return null;
                }
                hidden = chance.floatValue();
            } else if (key.equals("scattered")) {
                scattered = true;
            } else if (key.startsWith("deepslate=")) {
                deepslate = ResourceLocation.tryParse(option.substring("deepslate=".length()).trim());
                if (deepslate == null) {
                    return null;
                }
            } else {
                // An unknown or misspelt option rejects the whole line rather than being skipped.
                return null;
            }
        }
        return new Ore(block, size, perChunk, minY, maxY, areas, zones, in, peak, hidden, scattered, deepslate);
    }

    /**
     * The areas a list names, matched by the biome's path (a "deepforest:" prefix is allowed).
     * "all" is every area of DeepForest.
     */
    @Nullable
    static Set<Area> areas(String text) {
        // "all" only counts as the whole text; "all+flowers" is looked up as two area names.
        if (text.equalsIgnoreCase("all")) {
            return EnumSet.allOf(Area.class);
        }
        Set<Area> areas = EnumSet.noneOf(Area.class);
        // Either "+" or "|" separates names, so "flowers|enchanted_forest" works too.
        for (String name : text.split("[+|]")) {
            String id = name.trim().toLowerCase(Locale.ROOT);
            if (id.startsWith("deepforest:")) {
                id = id.substring("deepforest:".length());
            }
            Area area = null;
            // The loop doesn't break, so if two areas shared a biome path the last would win.
            for (Area candidate : Area.values()) {
                if (candidate.biome().location().getPath().equals(id)) {
                    area = candidate;
                }
            }
            if (area == null) {
                return null;
            }
            areas.add(area);
        }
        return areas;
    }

    @Nullable
    private static Integer integer(String text) {
        try {
            // The parts are already trimmed, which matters because parseInt rejects surrounding
            // spaces.
            return Integer.parseInt(text);
        } catch (NumberFormatException exception) {
            return null;
        }
    }

    @Nullable
    private static Double decimal(String text) {
        try {
            double value = Double.parseDouble(text);
            // parseDouble accepts "NaN" and "Infinity", so they are turned into null here like any
            // unreadable number.
            return Double.isFinite(value) ? value : null;
        } catch (NumberFormatException exception) {
            return null;
        }
    }
}
