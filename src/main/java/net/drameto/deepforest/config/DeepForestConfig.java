/*
 * Declares the mod's NeoForge config spec: three per-area rule sets for spawns and hostile
 * behaviour, plus global sections for the world, hunting, vanilla spawns, composter water, canopy
 * guardians, coordinates, illusions, dimensions, the lost diary and world rules. Static
 * initialization order matters: the three AreaRules constants push their sections onto the shared
 * BUILDER before the static block adds the rest, and SPEC is built only after both. Spawn lists
 * and the allowed-dimension set are parsed lazily on first read and cached in volatile fields.
 * onConfigChanged clears those caches on any config event for this spec, so the next read parses
 * the new values. Spawn lines are checked for syntax when the config is validated, then parsed
 * again with a registry lookup when used, where unknown entities are logged and skipped.
 */
package net.drameto.deepforest.config;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.drameto.deepforest.Zones;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

/**
 * Subscribed on the mod event bus so that onConfigChanged receives ModConfigEvent for this mod.
 */
@EventBusSubscriber(modid = "deepforest", bus = EventBusSubscriber.Bus.MOD)
public final class DeepForestConfig {
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Every comment, push and define call lands in whichever section is currently pushed, so
     * pushes and pops must stay balanced, and every definition, including those made in the
     * AreaRules constructors, must run before SPEC is built below.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * Static initializers run in textual order, so these three constants create their sections
     * ahead of the static block; the five trailing booleans are, in order, the defaults for
     * aggressiveOnlyAtNight, vanishAtDay, ignoreLight, fearLight and huntBySound.
     */
    public static final AreaRules ENCHANTED_FOREST = new AreaRules(
            "enchanted_forest", "Enchanted Forest: the forest floor and the crust.",
            List.of(
                    "minecraft:sheep, 12, 4, 4, all",
                    "minecraft:pig, 10, 4, 4, all",
                    "minecraft:chicken, 10, 4, 4, all",
                    "minecraft:cow, 8, 4, 4, all",
                    "minecraft:wolf, 8, 4, 4, all",
                    "minecraft:rabbit, 4, 2, 3, all",
                    "minecraft:fox, 8, 2, 4, all"),
            List.of(
                    "minecraft:spider, 100, 4, 4, all",
                    "minecraft:zombie, 95, 4, 4, all",
                    "minecraft:zombie_villager, 5, 1, 1, all",
                    "minecraft:skeleton, 100, 4, 4, all",
                    "minecraft:creeper, 100, 4, 4, all",
                    "minecraft:enderman, 10, 1, 4, all",
                    "minecraft:witch, 5, 1, 1, all"),
            true, true, false, true, true);

    /**
     * Unlike the other two areas, hostiles here spawn at any light level and any time of day, stay
     * at daybreak, and neither fear light nor hunt by sound.
     */
    public static final AreaRules CENTER_OF_THE_EARTH = new AreaRules(
            "center_of_the_earth", "Center of the Earth: the lava cavern under the crust.",
            List.of("minecraft:strider, 60, 1, 2, all"),
            List.of(
                    "minecraft:zombified_piglin, 100, 4, 4, all",
                    "minecraft:magma_cube, 25, 2, 4, all",
                    "minecraft:ghast, 15, 1, 2, all",
                    "minecraft:enderman, 1, 1, 2, all"),
            false, false, true, false, false);

    /**
     * The %,d format groups thousands, so the Zones bounds appear in the generated config comment
     * with separators, for example 1000 as 1,000 in an English locale.
     */
    public static final AreaRules FLOWERS = new AreaRules(
            "flowers", "Flowers: the open meadow %,d to %,d blocks from spawn.".formatted(
            Zones.FLOWERS_START, Zones.FLOWERS_END),
            List.of(
                    "minecraft:sheep, 12, 4, 4, all",
                    "minecraft:cow, 8, 4, 4, all",
                    "minecraft:pig, 8, 4, 4, all",
                    "minecraft:chicken, 8, 4, 4, all",
                    "minecraft:rabbit, 8, 2, 3, all",
                    "minecraft:horse, 5, 2, 4, all",
                    "minecraft:donkey, 1, 1, 2, all"),
            List.of(
                    "minecraft:spider, 100, 4, 4, all",
                    "minecraft:zombie, 95, 4, 4, all",
                    "minecraft:skeleton, 100, 4, 4, all",
                    "minecraft:creeper, 100, 4, 4, all",
                    "minecraft:enderman, 10, 1, 4, all",
                    "minecraft:witch, 5, 1, 1, all"),
            true, true, false, true, true);

    /**
     * Each of these final fields is assigned exactly once in the static block below, which must
     * finish before any of them is read.
     */
    public static final ModConfigSpec.BooleanValue REPLACE_OVERWORLD;
    public static final ModConfigSpec.IntValue LIGHT_FEAR_LEVEL;
    public static final ModConfigSpec.IntValue HEARING_RANGE;
    public static final ModConfigSpec.DoubleValue NOTICE_DISTANCE;
    public static final ModConfigSpec.IntValue ENRAGE_SECONDS;
    public static final ModConfigSpec.BooleanValue GUARDIANS_ENABLED;
    public static final ModConfigSpec.IntValue GUARDIAN_PHANTOMS;
    public static final ModConfigSpec.IntValue GUARDIAN_COOLDOWN;
    public static final ModConfigSpec.BooleanValue REQUIRE_COMPASS;
    public static final ModConfigSpec.BooleanValue PILLAGER_PATROLS;
    public static final ModConfigSpec.BooleanValue WANDERING_TRADER;
    public static final ModConfigSpec.BooleanValue INSOMNIA_PHANTOMS;
    public static final ModConfigSpec.IntValue RAIN_SECONDS_PER_LEVEL;
    public static final ModConfigSpec.DoubleValue LEAF_WATER_CHANCE;
    public static final ModConfigSpec.BooleanValue ILLUSIONS;
    public static final ModConfigSpec.DoubleValue ILLUSION_FREQUENCY;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> ALLOWED_DIMENSIONS;
    public static final ModConfigSpec.BooleanValue LOST_DIARY;
    public static final ModConfigSpec.BooleanValue GRAVE;
    public static final ModConfigSpec.ConfigValue<String> DIARY_ITEM;
    public static final ModConfigSpec.BooleanValue DIARY_OBJECTIVE;
    public static final ModConfigSpec.BooleanValue EXPLOSIONS;
    public static final ModConfigSpec.BooleanValue FIRE_SPREAD;
    public static final ModConfigSpec.BooleanValue FLIGHT;

    static {
        // A comment applies to the next push or define call; push opens a TOML section named by
        // its argument, and pop closes it.
        BUILDER.comment("Where the forest is.").push("world");
        REPLACE_OVERWORLD = BUILDER
                .comment("On: the forest is the overworld of new worlds, and every other world is locked (see [dimensions]).",
                        "Off: the overworld stays as it is and the forest is a world of its own (deepforest:deep_forest), reached",
                        "through a portal: a frame of spruce logs shaped like a Nether portal, lit with flint and steel.",
                        "Other worlds stay open. Only new worlds change: a world keeps the overworld it was created with.")
                .define("replace_overworld", false);
        BUILDER.pop();

        BUILDER.comment("How hostile mobs hunt in zones where hostile_mobs_fear_light / hostile_mobs_hunt_by_sound are on.")
                .push("hunting");
        LIGHT_FEAR_LEVEL = BUILDER
                .comment("Block light (torches, lanterns...) at which hostile mobs back off. They ignore it while enraged.")
                .defineInRange("light_fear_level", 7, 1, 15);
        HEARING_RANGE = BUILDER
                .comment("How far (blocks) the loudest noises carry: breaking blocks. Sprinting, jumping and placing blocks carry less.")
                .defineInRange("hearing_range", 24, 4, 64);
        NOTICE_DISTANCE = BUILDER
                .comment("Hostile mobs are blind: they only notice a silent player standing this close (blocks).")
                .defineInRange("notice_distance", 2.5, 0.0, 16.0);
        ENRAGE_SECONDS = BUILDER
                .comment("Minimum time an enraged mob keeps rushing the player who angered it.")
                .defineInRange("enrage_seconds", 30, 5, 600);
        BUILDER.pop();

        BUILDER.comment("Mobs vanilla sends on its own, outside the spawn lists above. Off: the lists above decide every spawn.",
                        "Natural spawns from any other source (other mods included) only happen for mobs on those lists.")
                .push("vanilla_spawns");
        PILLAGER_PATROLS = BUILDER
                .comment("Pillager patrols roaming the world.")
                .define("pillager_patrols", false);
        WANDERING_TRADER = BUILDER
                .comment("The wandering trader and its llamas visiting players.")
                .define("wandering_trader", false);
        INSOMNIA_PHANTOMS = BUILDER
                .comment("Phantoms that come for players who haven't slept. The canopy hordes come either way.")
                .define("insomnia_phantoms", false);
        BUILDER.pop();

        BUILDER.comment("Water in composters: an empty one (no compost) under the open sky collects rain, and leaves put in it give water.",
                        "Three levels make a bucketful, scooped out with a wooden bucket (or an iron one).")
                .push("composter_water");
        RAIN_SECONDS_PER_LEVEL = BUILDER
                .comment("While it rains, a composter gains one level every this many seconds (10: a bucketful in 30 s).")
                .defineInRange("rain_seconds_per_level", 10, 1, 3600);
        LEAF_WATER_CHANCE = BUILDER
                .comment("Chance that a leaf put in gives a level of water (0.75: about 4 leaves a bucket; 1.0: exactly 3).")
                .defineInRange("leaf_water_chance", 0.75, 0.0, 1.0);
        BUILDER.pop();

        BUILDER.comment("Phantom hordes that defend the canopy from players who climb up to it.").push("canopy_guardians");
        // No comment precedes this define, so the enabled key has no description in the generated
        // file.
        GUARDIANS_ENABLED = BUILDER.define("enabled", true);
        GUARDIAN_PHANTOMS = BUILDER.comment("Phantoms in each horde.").defineInRange("phantoms", 6, 1, 32);
        GUARDIAN_COOLDOWN = BUILDER.comment("Seconds before a player who stays up there gets the horde topped up again.")
                .defineInRange("cooldown_seconds", 45, 5, 3600);
        BUILDER.pop();

        // Pushed without a comment, so this section has no header text in the file.
        BUILDER.push("coordinates");
        REQUIRE_COMPASS = BUILDER
                .comment("Hide coordinates from the F3 screen; hold a compass to see them in the top left corner.")
                .define("require_compass", true);
        BUILDER.pop();

        BUILDER.comment("Illusions: personal hallucinations that start in zone 2 and grow more frequent and stranger with each zone.",
                        "Operators can trigger one with /illusion <type> to try it.")
                .push("illusions");
        ILLUSIONS = BUILDER.define("enabled", true);
        ILLUSION_FREQUENCY = BUILDER
                .comment("Multiplies how often illusions happen (2.0 = twice as often).")
                .defineInRange("frequency", 1.0, 0.1, 10.0);
        BUILDER.pop();

        BUILDER.comment("Where the forest is the overworld (see [world]), there is no way out of it: every other world",
                        "(the Nether, the End, any mod's) is locked.",
                        "Nether portals don't light, and no portal, mob, spell, item or command takes anyone there.",
                        "A player who still ends up in one is brought back to where they last stood here.")
                .push("dimensions");
        // The default list holds only the overworld, and the supplier gives the value for an entry
        // added in a config editor; each entry must be a String that ResourceLocation.tryParse
        // accepts.
        ALLOWED_DIMENSIONS = BUILDER
                .comment("Worlds that can be visited anyway, by id (\"minecraft:the_nether\", \"minecraft:the_end\"...).",
                        "The overworld always can.")
                .defineListAllowEmpty("allowed", List.of("minecraft:overworld"), () -> "minecraft:the_nether",
                        value -> value instanceof String id && ResourceLocation.tryParse(id) != null);
        BUILDER.pop();

        BUILDER.comment("The lost diary: a gravestone a little way from the spawn camp keeps it.").push("lost_diary");
        LOST_DIARY = BUILDER
                .comment("The whole lost diary. Off: no gravestone in newly generated worlds, and no objective or hint",
                        "at the top of the screen (the options below only matter when this is on).")
                .define("enabled", true);
        GRAVE = BUILDER
                .comment("Put the gravestone near the spawn camp (in newly generated worlds), on a patch of dead earth with candles.")
                .define("grave", true);
        DIARY_ITEM = BUILDER
                .comment("What the gravestone gives each player who clicks it (again if they lost it). Empty: nothing.",
                        "The default is the FTB Quests book.")
                .define("diary_item", "ftbquests:book",
                        value -> value instanceof String id && (id.isEmpty() || ResourceLocation.tryParse(id) != null));
        DIARY_OBJECTIVE = BUILDER
                .comment("Until a player finds the diary, the top of their screen (where boss bars go) tells them to find it",
                        "at the camp; after five minutes a hint shows up under it.")
                .define("objective", true);
        BUILDER.pop();

        BUILDER.comment("What the forest doesn't allow, whatever the mod behind it. Where the forest is a world of its own",
                        "(see [world]), these hold only inside it.")
                .push("world_rules");
        EXPLOSIONS = BUILDER
                .comment("Explosions: creepers, TNT, fireballs, spells, any mod's. Off: every blast fizzles out in a puff of smoke,",
                        "hurting no one and breaking nothing (a creeper just vanishes).")
                .define("explosions", false);
        FIRE_SPREAD = BUILDER
                .comment("Fire spreading and burning blocks away. Off: fire still burns whoever stands in it,",
                        "then dies out where it was lit, without spreading (it keeps burning on netherrack, like in the Nether).")
                .define("fire_spread", false);
        FLIGHT = BUILDER
                .comment("Flying in survival: creative-style flight from effects, items or other mods, and elytra-like gliding.",
                        "Off: it stops at once; flying mounts drop their rider.")
                .define("flight", false);
        BUILDER.pop();
    }

    /**
     * Must stay after the static block and the AreaRules constants; built any earlier, the spec
     * would be missing every section defined after this point.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    /**
     * Parsed form of ALLOWED_DIMENSIONS, with null meaning it is not built yet; volatile so that a
     * set published by one thread is seen whole by others, and two threads racing on the first
     * call just build equal sets.
     */
    private static volatile Set<ResourceKey<Level>> allowedDimensions;

    private DeepForestConfig() {
    }

    /**
     * One area's spawn lists and hostile-behaviour switches, stored under a config section named
     * after the area; the boolean getters read the live config values, while the spawn lists are
     * parsed once and cached until reload clears them.
     */
    public static final class AreaRules {
        private final String name;
        private final ModConfigSpec.ConfigValue<List<? extends String>> passive;
        private final ModConfigSpec.ConfigValue<List<? extends String>> aggressive;
        private final ModConfigSpec.BooleanValue aggressiveOnlyAtNight;
        private final ModConfigSpec.BooleanValue vanishAtDay;
        private final ModConfigSpec.BooleanValue ignoreLight;
        private final ModConfigSpec.BooleanValue fearLight;
        private final ModConfigSpec.BooleanValue huntBySound;

        /**
         * Lazily built spawn caches, null before first use and after reload.
         */
        private volatile SpawnList passiveSpawns;
        private volatile SpawnList aggressiveSpawns;

        /**
         * Private, so the three constants above are the only instances; each call pushes a section
         * named after the area, defines seven keys and pops it again, so it may only run while
         * BUILDER is still open, before SPEC is built.
         */
        private AreaRules(String name, String comment, List<String> passive, List<String> aggressive,
                          boolean aggressiveOnlyAtNight, boolean vanishAtDay, boolean ignoreLight,
                          boolean fearLight, boolean huntBySound) {
            this.name = name;
            BUILDER.comment(comment).push(name);
            this.passive = BUILDER.comment("Passive mobs that spawn here, one per line: \"entity id, weight, min group, max group, zones\".",
                            "Weight and group sizes are optional (default 10, 1, 4). zones: where the mob spawns - all, one zone (3),",
                            "a range (2-5) or a zone and every one past it (4+); leave it out for all.",
                            "Only mobs listed here spawn; an empty list means none.")
                    .defineListAllowEmpty("passive", passive, () -> "minecraft:pig, 10, 2, 4, all", DeepForestConfig::isSpawnEntry);
            this.aggressive = BUILDER.comment("Hostile mobs that spawn here, same format as passive.")
                    .defineListAllowEmpty("aggressive", aggressive, () -> "minecraft:zombie, 100, 1, 4, all", DeepForestConfig::isSpawnEntry);
            this.aggressiveOnlyAtNight = BUILDER
                    .comment("Hostile mobs only spawn at night, even in total darkness.")
                    .define("aggressive_only_at_night", aggressiveOnlyAtNight);
            this.vanishAtDay = BUILDER
                    .comment("When day comes, hostile mobs that aren't after anyone vanish in a puff of smoke, one by one;",
                            "those hunting a player finish first. Not inside structures, nor mobs with a name tag or meant to stay.")
                    .define("aggressive_vanish_at_day", vanishAtDay);
            this.ignoreLight = BUILDER
                    .comment("Hostile mobs spawn whatever the light, like in the Nether (lava glow everywhere).",
                            "Off: they need darkness, so torches keep them away.")
                    .define("aggressive_ignore_light", ignoreLight);
            this.fearLight = BUILDER
                    .comment("Hostile mobs avoid light and won't chase a player standing in it, unless enraged.")
                    .define("hostile_mobs_fear_light", fearLight);
            this.huntBySound = BUILDER.comment("Hostile mobs are blind and hunt by sound like the Warden: noise draws them in,",
                            "enough noise from a player enrages them and they rush that player, ignoring light.")
                    .define("hostile_mobs_hunt_by_sound", huntBySound);
            BUILDER.pop();
        }

        /**
         * Builds the cache from the current config value on first call, then filters it by zone;
         * concurrent first calls may each parse, and the last write wins with an equal result.
         */
        public List<MobSpawnSettings.SpawnerData> passiveSpawns(int zone) {
            SpawnList spawns = this.passiveSpawns;
            if (spawns == null) {
                // The label, for example "flowers.passive", tells the parse warnings which list a
                // bad line came from.
                spawns = new SpawnList(parse(this.passive.get(), this.name + ".passive"));
                this.passiveSpawns = spawns;
            }
            return spawns.inZone(zone);
        }

        public List<MobSpawnSettings.SpawnerData> aggressiveSpawns(int zone) {
            SpawnList spawns = this.aggressiveSpawns;
            if (spawns == null) {
                spawns = new SpawnList(parse(this.aggressive.get(), this.name + ".aggressive"));
                this.aggressiveSpawns = spawns;
            }
            return spawns.inZone(zone);
        }

        public boolean aggressiveOnlyAtNight() {
            return this.aggressiveOnlyAtNight.get();
        }

        public boolean aggressiveIgnoreLight() {
            return this.ignoreLight.get();
        }

        public boolean aggressiveVanishAtDay() {
            return this.vanishAtDay.get();
        }

        public boolean hostileMobsFearLight() {
            return this.fearLight.get();
        }

        public boolean hostileMobsHuntBySound() {
            return this.huntBySound.get();
        }

        /**
         * Dropping both caches makes the next spawn query reparse the lists from the reloaded
         * config.
         */
        private void reload() {
            this.passiveSpawns = null;
            this.aggressiveSpawns = null;
        }
    }

    /**
     * One parsed line: vanilla spawner data plus the zones where it applies.
     */
    private record ZonedSpawn(MobSpawnSettings.SpawnerData data, Zones.Range zones) {
    }

    /**
     * Holds one parsed list and memoizes its per-zone filtering in a ConcurrentHashMap, so each
     * zone's list is computed once per SpawnList and then shared; Stream.toList returns an
     * unmodifiable list.
     */
    private static final class SpawnList {
        private final List<ZonedSpawn> spawns;
        private final Map<Integer, List<MobSpawnSettings.SpawnerData>> byZone = new ConcurrentHashMap<>();

        SpawnList(List<ZonedSpawn> spawns) {
            this.spawns = spawns;
        }

        List<MobSpawnSettings.SpawnerData> inZone(int zone) {
            return this.byZone.computeIfAbsent(zone, z -> this.spawns.stream()
                    .filter(spawn -> spawn.zones().contains(z))
                    .map(ZonedSpawn::data)
                    .toList());
        }
    }

    /**
     * A spawn line in the form "id, weight, min, max, zones", where everything after the id is
     * optional; read returns null for any line it rejects, which makes it fail validation.
     */
    private record SpawnEntry(ResourceLocation id, int weight, int min, int max, Zones.Range zones) {

        @Nullable
        static SpawnEntry read(String line) {
            // The split list is copied into an ArrayList because the zones field may be removed
            // from it below, and Stream.toList returns an unmodifiable list.
            List<String> parts = new ArrayList<>(Arrays.stream(line.split(",")).map(String::trim).toList());
            ResourceLocation id = ResourceLocation.tryParse(parts.get(0));
            // More than five fields can never be valid, so the line is rejected before any field
            // is read.
            if (id == null || parts.size() > 5) {
                return null;
            }
            Zones.Range zones = Zones.Range.ALL;
            String last = parts.get(parts.size() - 1);
            // The last field counts as zones when there are five fields or when it is not a plain
            // number: "minecraft:fox, 8, 3+" gives zones 3+, but "minecraft:fox, 8, 2, 3" reads 3
            // as max group, so a single-zone line needs all five fields.
            if (parts.size() > 1 && (parts.size() == 5 || !isNumber(last))) {
                zones = Zones.Range.parse(last);
                if (zones == null) {
                    return null;
                }
                // Removing the zones field leaves only the id and numbers, so at most three
                // numbers remain.
                parts.remove(parts.size() - 1);
            }
            // One slot for each field after the id: zero to three numbers, used as weight, min and
            // max in that order.
            int[] numbers = new int[parts.size() - 1];
            for (int i = 0; i < numbers.length; i++) {
                // The assignment inside the condition stores each value as it is checked; zero is
                // rejected, and isNumber's nine-digit cap keeps parseInt below Integer.MAX_VALUE,
                // so it cannot overflow.
                if (!isNumber(parts.get(i + 1)) || (numbers[i] = Integer.parseInt(parts.get(i + 1))) < 1) {
                    return null;
                }
            }
            // Missing numbers default to weight 10 and min 1, with max defaulting to at least 4;
            // "minecraft:cow, 8, 6" gives weight 8, min 6, max 6.
            int weight = numbers.length > 0 ? numbers[0] : 10;
            int min = numbers.length > 1 ? numbers[1] : 1;
            int max = numbers.length > 2 ? numbers[2] : Math.max(min, 4);
            // Max is raised to min, so "minecraft:cow, 8, 5, 2" becomes groups of exactly 5 rather
            // than being rejected.
            return new SpawnEntry(id, weight, min, Math.max(min, max), zones);
        }

        private static boolean isNumber(String text) {
            // Only unsigned digit strings of one to nine characters qualify, so "-1", "+2" and
            // blank fields are not numbers.
            return !text.isEmpty() && text.length() < 10 && text.chars().allMatch(Character::isDigit);
        }
    }

    /**
     * Builds the set lazily from the config, dropping ids that do not parse, and caches it until
     * the next config event; the overworld passes even when it has been removed from the list.
     */
    public static boolean dimensionAllowed(ResourceKey<Level> dimension) {
        Set<ResourceKey<Level>> allowed = allowedDimensions;
        if (allowed == null) {
            allowed = ALLOWED_DIMENSIONS.get().stream()
                    .map(ResourceLocation::tryParse)
                    .filter(Objects::nonNull)
                    .map(id -> ResourceKey.create(Registries.DIMENSION, id))
                    .collect(Collectors.toUnmodifiableSet());
            allowedDimensions = allowed;
        }
        return dimension == Level.OVERWORLD || allowed.contains(dimension);
    }

    /**
     * Receives loading and reloading events for every config of the mod.
     */
    @SubscribeEvent
    static void onConfigChanged(ModConfigEvent event) {
        // Events for any other spec are ignored; for this one, all four caches are cleared so the
        // next read uses the new values.
        if (event.getConfig().getSpec() == SPEC) {
            ENCHANTED_FOREST.reload();
            CENTER_OF_THE_EARTH.reload();
            FLOWERS.reload();
            allowedDimensions = null;
        }
    }

    /**
     * Validator that the spec runs on each spawn-list entry; anything other than a String, or a
     * line read rejects, fails.
     */
    private static boolean isSpawnEntry(Object value) {
        return value instanceof String line && SpawnEntry.read(line) != null;
    }

    /**
     * Turns config lines into zoned spawner data for one list; lines that are malformed or name an
     * entity missing from the registry are logged with the list label and skipped, so an empty or
     * fully invalid list yields no spawns.
     */
    private static List<ZonedSpawn> parse(List<? extends String> lines, String where) {
        List<ZonedSpawn> spawns = new ArrayList<>();
        for (String line : lines) {
            SpawnEntry entry = SpawnEntry.read(line);
            // A line that fails to parse gets the same empty Optional as an unknown id, so both
            // cases share one warning path.
            Optional<EntityType<?>> type = entry == null
                    ? Optional.empty()
                    : BuiltInRegistries.ENTITY_TYPE.getOptional(entry.id());
            if (type.isEmpty()) {
                LOGGER.warn("[DeepForest] Ignoring '{}' in {}: unknown entity or malformed line", line, where);
                continue;
            }
            spawns.add(new ZonedSpawn(new MobSpawnSettings.SpawnerData(
                    type.get(), entry.weight(), entry.min(), entry.max()), entry.zones()));
        }
        // List.copyOf returns an unmodifiable list, so the SpawnList that holds it and is shared
        // across threads cannot be changed.
        return List.copyOf(spawns);
    }
}
