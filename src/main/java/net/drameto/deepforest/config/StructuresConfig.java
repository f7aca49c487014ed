/*
 * Declares the structure settings as one NeoForge config spec, built through a single shared
 * builder. The spawn structure, the camps for zones 2 to 7, the scattered-structure list, the
 * per-structure mob lists and the canopy flag each get their own section. The static blocks run in
 * source order, and each one pushes its section, defines its values and pops it; SPEC is built in
 * the last block. snapshot() reads the live values into an immutable Rules record. It re-parses
 * the text lines with the same parsers the validators use and skips bad ones with a warning.
 */
package net.drameto.deepforest.config;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.drameto.deepforest.Zones;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

public final class StructuresConfig {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Every static block below writes into this one builder, so it must be declared above them.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * Scattered lines match these names in any case, since parseScattered upper-cases the text
     * before valueOf.
     */
    public enum Layer { SURFACE, CENTER_OF_THE_EARTH }

    private static final ModConfigSpec.BooleanValue SPAWN_ENABLED;
    private static final ModConfigSpec.ConfigValue<String> SPAWN_TEMPLATE;
    private static final ModConfigSpec.EnumValue<Layer> SPAWN_LAYER;
    private static final ModConfigSpec.IntValue SPAWN_CLEARANCE;
    private static final ModConfigSpec.BooleanValue SPAWN_FOLLOWS_TERRAIN;
    private static final ModConfigSpec.ConfigValue<List<? extends String>> SCATTERED;

    static {
        // Keys defined until the pop below land under "spawn"; without the pop, the later sections
        // would nest inside it.
        BUILDER.comment(
                "The structure every new player starts in, built at the world spawn."
        ).push("spawn");
        SPAWN_ENABLED = BUILDER.define("enabled", true);
        SPAWN_TEMPLATE = BUILDER.comment(
                "Any structure: a Minecraft or mod structure (the id /locate uses, e.g. minecraft:village_plains),",
                "or a template: data/<namespace>/structure/<path>.nbt, e.g. saved with a structure block."
        ).define("template", "deepforest:camp_1", StructuresConfig::isTemplateId);
        SPAWN_LAYER = BUILDER.comment(
                "SURFACE (forest floor) or CENTER_OF_THE_EARTH (lava cavern floor)."
        ).defineEnum("layer", Layer.SURFACE);
        // The value is limited to 0 to 512 blocks.
        SPAWN_CLEARANCE = BUILDER.comment(
                "Trees don't grow within this many blocks of the structure's center.",
                "With 50, the structure stands in a clearing and the forest starts 50 blocks away."
        ).defineInRange("tree_clearance", 40, 0, 512);
        SPAWN_FOLLOWS_TERRAIN = BUILDER.comment(
                "Drape every column of the template over the ground (ruins, debris) instead of building it level (houses)."
        ).define("follow_terrain", true);
        BUILDER.pop();
    }

    /**
     * Declared above the static block that fills it, since field initializers and static blocks
     * run in source order. Index i holds the camp for zone i + 2.
     */
    private static final List<ModConfigSpec.ConfigValue<String>> ZONE_CAMPS = new ArrayList<>();
    private static final ModConfigSpec.IntValue CAMP_CLEARANCE;
    private static final ModConfigSpec.BooleanValue CAMP_FOLLOWS_TERRAIN;

    // Camps for zones 2 to 7; zone 1's camp is the spawn structure.
    static {
        BUILDER.comment(
                "Zones: the world is cut into zones by distance from spawn along the axes (the larger of |x| and |z|):",
                "zone 1 is 2,500 blocks wide and each zone is 500 wider than the last: 0-2,500, 2,500-5,500, 5,500-9,000, ...",
                "Zones 1 to 7 start with a camp on the four axes, at the zone's start d: (+d, 0), (-d, 0), (0, +d), (0, -d).",
                "Zone 1's camp is the spawn structure above. Set a zone to \"\" to leave it without a camp.",
                "A camp can be any structure, like the spawn: a template or a Minecraft/mod structure (then tree_clearance is its size)."
        ).push("zones");
        // Defines the keys zone_2 to zone_7 in order, which keeps the index-to-zone mapping that
        // snapshot() relies on.
        for (int zone = 2; zone <= 7; zone++) {
            // The distance only goes into the comment text written to the file.
            int distance = Zones.campDistance(zone);
            // Unlike the spawn template, an empty string is accepted here and means the zone has
            // no camp.
            ZONE_CAMPS.add(BUILDER.comment(
                    "Camp built at %,d blocks from spawn on each axis.".formatted(distance)
            ).define("zone_" + zone, "deepforest:camp_" + zone,
                    value -> value instanceof String id && (id.isEmpty() || ResourceLocation.tryParse(id) != null)));
        }
        // Reuses the key name tree_clearance, which does not clash with the spawn one because it
        // sits under the "zones" section.
        CAMP_CLEARANCE = BUILDER.comment("Trees don't grow within this many blocks of a camp's center.")
                .defineInRange("tree_clearance", 40, 0, 512);
        CAMP_FOLLOWS_TERRAIN = BUILDER.comment("Drape the camps over the ground (they are ruins).")
                .define("follow_terrain", true);
        BUILDER.pop();
    }

    private static final ModConfigSpec.BooleanValue OPEN_CANOPY;
    private static final ModConfigSpec.ConfigValue<List<? extends String>> STRUCTURE_MOBS;

    public static final ModConfigSpec SPEC;

    // — scattered structures

    static {
        BUILDER.comment(
                "More structures spread over the world."
        ).push("scattered");
        // The element validator rejects any line parseScattered cannot read. The supplier gives
        // the text used for a newly added entry.
        SCATTERED = BUILDER.comment(
                "One per line: \"structure, layer, tree clearance, spacing\", then optionally:",
                "  \", terrain\" to drape a template over the ground (ruins) instead of building it level,",
                "  \", zone=N\" to build it only in zone N - it is guaranteed there: one every <spacing> blocks across the zone;",
                "    also zone=2-5 (zones 2 to 5), zone=4+ (zone 4 and every one past it) or zone=all (the default).",
                "structure: any Minecraft or mod structure (the id /locate uses: minecraft:village_plains, minecraft:pillager_outpost...)",
                "  or a template (.nbt). Minecraft/mod structures are built by the game as usual, only where this list says,",
                "  whatever biomes they normally need; /locate finds them.",
                "layer: surface or center_of_the_earth (a Minecraft/mod structure is moved down onto the lava cavern floor).",
                "tree clearance: no trees within this many blocks of the center. For a Minecraft/mod structure it is also the",
                "  structure's size: that whole circle is leveled, open to the sky and counts as the structure (for its mobs).",
                "  Make it as big as the structure: about 15 for a small tower, 25 for an outpost, 70 for a village.",
                "spacing: about one structure every <spacing> blocks (min 64).",
                "Examples: \"deepforest:spawn_house, surface, 20, 600\" (lone shelters in clearings everywhere),",
                "\"deepforest:camp_6, surface, 40, 1500, terrain, zone=3\" (graveyards, only in zone 3),",
                "\"minecraft:pillager_outpost, surface, 25, 2000\" (outposts all over the forest).",
                "Whatever the clearance, the sky is always open above the structure itself.",
                "Structures never land on each other: where two lines would, the one higher up in the list wins."
        ).defineListAllowEmpty("structures", List.of(),
                () -> "deepforest:spawn_house, surface, 20, 600", StructuresConfig::isScatteredEntry);
        BUILDER.pop();
    }

    // — the mobs

    static {
        BUILDER.comment(
                "Inside a structure only its own mobs spawn, never the forest's.",
                "By default those are the mobs saved in its template (structure block with \"Include entities\"), which also",
                "appear when it is built, or a Minecraft/mod structure's own (pillagers at an outpost, blazes in a fortress).",
                "A structure without any (like the camps, or a village) has nothing spawning inside.",
                "Set a structure's mobs here, one structure per line: \"structure | entity, weight, min group, max group | entity, ...\"",
                "Example: \"deepforest:camp_6 | minecraft:skeleton, 100, 1, 3 | minecraft:zombie, 60, 1, 2\""
        ).push("mobs");
        // A line is accepted only if parseMobs can read it; entity ids are checked against the
        // registry later, in structureMobs().
        STRUCTURE_MOBS = BUILDER.defineListAllowEmpty("structure_mobs", List.of(),
                () -> "deepforest:camp_6 | minecraft:skeleton, 100, 1, 3",
                value -> value instanceof String line && parseMobs(line) != null);
        BUILDER.pop();
    }

    // — general

    static {
        BUILDER.push("general");
        OPEN_CANOPY = BUILDER.comment(
                "Leave the leaf roof open (sky visible) above the clearings around surface structures."
        ).define("open_canopy_above_clearings", true);
        BUILDER.pop();
        // Built after the last pop, so every section above is part of SPEC.
        SPEC = BUILDER.build();
    }

    private StructuresConfig() {
    }

    /**
     * zone is 1 for the spawn, 2 to 7 for camps and 0 for scattered lines. spacing is 0 except for
     * scattered lines, and zones is ALL except where a scattered line sets it.
     */
    public record Entry(ResourceLocation template, Layer layer, int treeClearance, int spacing,
                        boolean followTerrain, int zone, Zones.Range zones) {
    }

    /**
     * mobs maps a structure id to the spawn entries from structure_mobs.
     */
    public record Rules(@Nullable Entry spawn, List<Entry> camps, List<Entry> scattered, boolean openCanopy,
                        Map<ResourceLocation, List<MobSpawnSettings.SpawnerData>> mobs) {
        /**
         * Holds no spawn, no camps, no scattered structures and no mobs, with the canopy left
         * open.
         */
        public static final Rules NONE = new Rules(null, List.of(), List.of(), true, Map.of());

        @Override
        public @Nullable Entry spawn() {
            return this.spawn;
        }
    }

    /**
     * Splits on "|" into a structure id and one or more entity groups of 1 to 4 comma fields, and
     * returns the raw field arrays. For example, "deepforest:camp_6 | minecraft:skeleton, 100, 1,
     * 3" gives two parts and the fields [minecraft:skeleton, 100, 1, 3].
     */
    private static @Nullable Map.Entry<ResourceLocation, List<String[]>> parseMobs(String line) {
        String[] parts = line.split("\\|");
        ResourceLocation template = ResourceLocation.tryParse(parts[0].trim());
        // A line with no entity group is rejected.
        if (template == null || parts.length < 2) return null;
        List<String[]> spawns = new ArrayList<>();
        for (int i = 1; i < parts.length; i++) {
            String[] fields = parts[i].split(",");
            if (fields.length > 4 || ResourceLocation.tryParse(fields[0].trim()) == null) return null;
            for (int f = 1; f < fields.length; f++) {
                try {
                    // Weight, min and max must be whole numbers of at least 1.
                    if (Integer.parseInt(fields[f].trim()) < 1) return null;
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            spawns.add(fields);
        }
        return Map.entry(template, spawns);
    }

    /**
     * Builds the mob table from the lines that pass parseMobs. Any entity missing from the
     * registry is dropped with a warning, but the rest of its line is kept.
     */
    private static Map<ResourceLocation, List<MobSpawnSettings.SpawnerData>> structureMobs() {
        Map<ResourceLocation, List<MobSpawnSettings.SpawnerData>> mobs = new HashMap<>();
        for (String line : STRUCTURE_MOBS.get()) {
            Map.Entry<ResourceLocation, List<String[]>> parsed = parseMobs(line);
            if (parsed == null) {
                LOGGER.warn("[DeepForest] Ignoring structure_mobs entry '{}'", line);
                continue;
            }
            List<MobSpawnSettings.SpawnerData> spawns = new ArrayList<>();
            for (String[] fields : parsed.getValue()) {
                Optional<EntityType<?>> type = BuiltInRegistries.ENTITY_TYPE
                        .getOptional(ResourceLocation.parse(fields[0].trim()));
                if (type.isEmpty()) {
                    LOGGER.warn("[DeepForest] Ignoring unknown entity '{}' in structure_mobs", fields[0].trim());
                    continue;
                }
                // Missing fields default to weight 10, min 1 and max = max(min, 2). So
                // "minecraft:zombie, 60, 3" gives weight 60, min 3, max 3.
                int weight = fields.length > 1 ? Integer.parseInt(fields[1].trim()) : 10;
                int min = fields.length > 2 ? Integer.parseInt(fields[2].trim()) : 1;
                int max = fields.length > 3 ? Integer.parseInt(fields[3].trim()) : Math.max(min, 2);
                // max is raised to min if smaller, so "x, 5, 4, 2" spawns groups of exactly 4.
                spawns.add(new MobSpawnSettings.SpawnerData(type.get(), weight, min, Math.max(min, max)));
            }
            // If two lines name the same structure, the later one replaces the earlier.
            mobs.put(parsed.getKey(), List.copyOf(spawns));
        }
        return Map.copyOf(mobs);
    }

    /**
     * Copies the current values; a bad scattered line is dropped with a warning.
     */
    public static Rules snapshot() {
        // The spawn is null when disabled, otherwise zone 1 with spacing 0. The template id was
        // already checked by isTemplateId.
        Entry spawn = SPAWN_ENABLED.get()
                ? new Entry(ResourceLocation.parse(SPAWN_TEMPLATE.get()), SPAWN_LAYER.get(),
                SPAWN_CLEARANCE.get(), 0, SPAWN_FOLLOWS_TERRAIN.get(), 1, Zones.Range.ALL)
                : null;
        List<Entry> camps = new ArrayList<>();
        // Position i maps to zone i + 2, and an empty id leaves that zone out. Camps always use
        // the surface layer and share one clearance and terrain setting.
        for (int i = 0; i < ZONE_CAMPS.size(); i++) {
            String id = ZONE_CAMPS.get(i).get();
            if (!id.isEmpty()) {
                camps.add(new Entry(ResourceLocation.parse(id), Layer.SURFACE, CAMP_CLEARANCE.get(), 0,
                        CAMP_FOLLOWS_TERRAIN.get(), i + 2, Zones.Range.ALL));
            }
        }
        List<Entry> scattered = new ArrayList<>();
        // Lines are parsed again here, and any line that fails is skipped with a warning instead
        // of aborting the snapshot.
        for (String line : SCATTERED.get()) {
            Entry entry = parseScattered(line);
            if (entry == null) {
                LOGGER.warn("[DeepForest] Ignoring structures.toml entry '{}'", line);
                continue;
            }
            scattered.add(entry);
        }
        // The lists are copied with List.copyOf so the snapshot cannot change later.
        return new Rules(spawn, List.copyOf(camps), List.copyOf(scattered), OPEN_CANOPY.get(), structureMobs());
    }

    /**
     * Used as the spawn template validator; a non-String or an unparseable id is rejected.
     */
    private static boolean isTemplateId(Object value) {
        return value instanceof String id && ResourceLocation.tryParse(id) != null;
    }

    private static boolean isScatteredEntry(Object value) {
        return value instanceof String line && parseScattered(line) != null;
    }

    /** "structure, layer, tree clearance, spacing[, terrain|rigid][, zone=N]" */
    private static @Nullable Entry parseScattered(String line) {
        // The line must have 4 to 6 comma parts, so at most two options follow spacing.
        String[] parts = line.split(",");
        if (parts.length < 4 || parts.length > 6) return null;
        boolean followTerrain = false;
        Zones.Range zones = Zones.Range.ALL;
        // The options are read first. If both terrain and rigid appear, the later one wins; any
        // unknown word rejects the line.
        for (int i = 4; i < parts.length; i++) {
            String option = parts[i].trim().toLowerCase(Locale.ROOT);
            if (option.equals("terrain") || option.equals("rigid")) {
                followTerrain = option.equals("terrain");
            } else if (option.startsWith("zone=") || option.startsWith("zones=")) {
                // Both "zone=" and "zones=" go to Zones.Range.parse, and a range it cannot read
                // rejects the line.
                zones = Zones.Range.parse(option);
                if (zones == null) return null;
            } else {
                return null;
            }
        }
        ResourceLocation template = ResourceLocation.tryParse(parts[0].trim());
        try {
            // valueOf throws IllegalArgumentException for an unknown layer. NumberFormatException
            // is a subclass of it, so the single catch below covers bad numbers too.
            Layer layer = Layer.valueOf(parts[1].trim().toUpperCase(Locale.ROOT));
            int clearance = Integer.parseInt(parts[2].trim());
            int spacing = Integer.parseInt(parts[3].trim());
            // A spacing below 64 or a negative clearance is rejected. For example,
            // "deepforest:camp_6, surface, 40, 1500, terrain, zone=3" gives SURFACE, clearance 40,
            // spacing 1500, followTerrain true and the zone-3 range.
            if (template == null || clearance < 0 || spacing < 64) return null;
            return new Entry(template, layer, clearance, spacing, followTerrain, 0, zones);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
