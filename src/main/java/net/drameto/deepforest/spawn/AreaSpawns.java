/*
 * Filters and reshapes mob spawning in Deep Forest levels through three NeoForge hooks: the
 * potential-spawn list is replaced, the placement check is overridden, and finalized spawns are
 * cancelled when not allowed. Each hook first looks for a planned structure at the position; if
 * one exists, only its planned mobs count. Otherwise the biome's Area rules decide, giving passive
 * spawns per zone and aggressive spawns that can be limited to night. forChunkGeneration gives
 * chunk generation a stripped copy of an area biome whose creature list matches the same zone
 * rules.
 */
package net.drameto.deepforest.spawn;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.biome.MobSpawnSettings.SpawnerData;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.event.entity.living.MobSpawnEvent;
import net.neoforged.neoforge.event.entity.living.MobSpawnEvent.SpawnPlacementCheck.Result;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.drameto.deepforest.Area;
import net.drameto.deepforest.Zones;
import net.drameto.deepforest.config.DeepForestConfig;
import net.drameto.deepforest.config.DeepForestConfig.AreaRules;
import net.drameto.deepforest.world.DeepForestChunkGenerator;
import net.drameto.deepforest.world.DeepForestTerrain.PlannedStructure;

import org.jetbrains.annotations.Nullable;

@EventBusSubscriber(modid = "deepforest")
public final class AreaSpawns {

    /**
     * Never instantiated; all behaviour lives in the static handlers.
     */
    private AreaSpawns() {
    }

    @SubscribeEvent
    static void onPotentialSpawns(LevelEvent.PotentialSpawns event) {
        // Client levels and levels not using the Deep Forest generator keep their default spawn
        // lists.
        if (!(event.getLevel() instanceof ServerLevel level)
                || !DeepForestChunkGenerator.isDeepForest(level)) {
            return;
        }
        // Structures govern their own spawns: only their planned mobs of the
        // requested category.
        PlannedStructure structure = structureAt(level, event.getPos());
        if (structure != null) {
            // The event asks for one category at a time, so only planned mobs of that category are
            // kept; if none match, the list becomes empty and nothing of that category spawns
            // here.
            replace(event,
                    structure.mobs().stream()
                            .filter(data -> data.type.getCategory() == event.getMobCategory())
                            .toList());
            return;
        }
        // Elsewhere the area's rules decide: passive creatures per zone,
        // aggressors only when the area allows them at this time of day.
        Area area = Area.at(level, event.getPos());
        // Biomes that belong to no area keep their vanilla list.
        if (area == null) {
            return;
        }
        AreaRules rules = area.rules();
        // The zone depends only on x and z, so every height in a column shares the same rules.
        int zone = Zones.zoneAt(event.getPos().getX(), event.getPos().getZ());
        List<SpawnerData> spawns;
        if (event.getMobCategory() == MobCategory.CREATURE) {
            spawns = rules.passiveSpawns(zone);
        } else if (event.getMobCategory() == MobCategory.MONSTER) {
            // With the night-only rule in daytime the list is cleared, so no monsters are offered
            // at all.
            spawns = rules.aggressiveOnlyAtNight() && level.isDay()
                    ? List.of()
                    : rules.aggressiveSpawns(zone);
        } else {
            // Other categories, such as ambient or water mobs, are left as the biome defines them.
            return;
        }
        replace(event, spawns);
    }

    private static void replace(LevelEvent.PotentialSpawns event, List<SpawnerData> spawns) {
        // Removal runs over a snapshot so the list being changed is not the one being iterated.
        List.copyOf(event.getSpawnerDataList()).forEach(event::removeSpawnerData);
        spawns.forEach(event::addSpawnerData);
    }

    @Nullable
    private static PlannedStructure structureAt(ServerLevel level, BlockPos pos) {
        // Other generators yield null, which callers treat as no structure; the random state is
        // what the generator uses to work out planned structures.
        return level.getChunkSource().getGenerator() instanceof DeepForestChunkGenerator generator
                ? generator.structureAt(pos, level.getChunkSource().randomState())
                : null;
    }

    /**
     * Cancels Deep Forest spawns that the structure, the area or the config
     * does not allow.
     */
    @SubscribeEvent
    static void onFinalizeSpawn(FinalizeSpawnEvent event) {
        ServerLevel level = event.getLevel().getLevel();
        if (!DeepForestChunkGenerator.isDeepForest(level)) {
            return;
        }
        EntityType<?> type = event.getEntity().getType();
        boolean allowed = switch (event.getSpawnType()) {
            // Phantoms can bypass the lists only on natural spawns with the config enabled;
            // chunk-generation spawns always go through isListed.
            case NATURAL, CHUNK_GENERATION -> (event.getSpawnType() == MobSpawnType.NATURAL
                    && type == EntityType.PHANTOM
                    && DeepForestConfig.INSOMNIA_PHANTOMS.get())
                    || isListed(event.getLevel(), level, type,
                            BlockPos.containing(event.getX(), event.getY(), event.getZ()));
            // Patrols depend only on the config flag.
            case PATROL -> DeepForestConfig.PILLAGER_PATROLS.get();
            // && binds tighter than ||, so non-trader event spawns always pass, while traders and
            // trader llamas pass only when the config allows them.
            case EVENT -> type != EntityType.WANDERING_TRADER
                    && type != EntityType.TRADER_LLAMA
                    || DeepForestConfig.WANDERING_TRADER.get();
            // Every other spawn type, such as spawners or commands, is never cancelled here.
            default -> true;
        };
        if (!allowed) {
            event.setSpawnCancelled(true);
        }
    }

    /**
     * The biome is read from the event's level accessor, while structure lookup and time of day
     * use the ServerLevel.
     */
    private static boolean isListed(
            LevelReader biomes, ServerLevel level, EntityType<?> type, BlockPos pos) {
        PlannedStructure structure = structureAt(level, pos);
        if (structure != null) {
            // Structure membership is checked by type alone, whatever the category.
            return structure.mobs().stream().anyMatch(data -> data.type == type);
        }
        Holder<Biome> biome = biomes.getBiome(pos);
        Area area = Area.of(biome);
        if (area == null) {
            // Outside any area the spawn is left alone.
            return true;
        }
        AreaRules rules = area.rules();
        int zone = Zones.zoneAt(pos.getX(), pos.getZ());
        boolean hostileAllowed = !rules.aggressiveOnlyAtNight() || !level.isDay();
        // A type passes if it is an area passive for the zone (at any time of day), an aggressor
        // while hostiles are allowed, or already listed in the biome's own spawns for its
        // category.
        return rules.passiveSpawns(zone).stream().anyMatch(data -> data.type == type)
                || hostileAllowed
                        && rules.aggressiveSpawns(zone).stream().anyMatch(data -> data.type == type)
                || biome.value().getMobSettings().getMobs(type.getCategory()).unwrap().stream()
                        .anyMatch(data -> data.type == type);
    }

    /**
     * Overrides natural spawn placement in the Deep Forest. Structures allow
     * only their planned mobs, on a solid floor and, for monsters, in the dark.
     * Area aggressors need a solid floor and darkness unless the area ignores
     * light; area passives need dirt below.
     */
    @SubscribeEvent
    static void onSpawnPlacement(MobSpawnEvent.SpawnPlacementCheck event) {
        // Read as (neither natural nor chunk generation) or not Deep Forest; spawners and other
        // types keep the vanilla result.
        if (event.getSpawnType() != MobSpawnType.NATURAL
                && event.getSpawnType() != MobSpawnType.CHUNK_GENERATION
                || !DeepForestChunkGenerator.isDeepForest(event.getLevel().getLevel())) {
            return;
        }
        PlannedStructure structure = structureAt(event.getLevel().getLevel(), event.getPos());
        if (structure != null) {
            // Unplanned types always fail inside a structure, even if vanilla placement would
            // pass.
            if (structure.mobs().stream().noneMatch(data -> data.type == event.getEntityType())) {
                event.setResult(Result.FAIL);
            } else if (!event.getDefaultResult()
                    && onSolidFloor(event)
                    && (event.getEntityType().getCategory() != MobCategory.MONSTER
                            || isDark(event, false))) {
                // Reached only when the vanilla check failed and the floor is sturdy, dry and, for
                // monsters, dark; a passing default is never changed.
                event.setResult(Result.SUCCEED);
            }
            return;
        }
        Area area = Area.at(event.getLevel(), event.getPos());
        // Only failing defaults inside an area are reconsidered; the handler never turns a pass
        // into a fail outside structures.
        if (event.getDefaultResult() || area == null) {
            return;
        }
        AreaRules rules = area.rules();
        int zone = Zones.zoneAt(event.getPos().getX(), event.getPos().getZ());
        // The aggressive list is checked first, so a type listed both ways follows the
        // floor-and-darkness rule, never the dirt rule.
        if (rules.aggressiveSpawns(zone).stream()
                .anyMatch(data -> data.type == event.getEntityType())) {
            if (onSolidFloor(event) && isDark(event, rules.aggressiveIgnoreLight())) {
                event.setResult(Result.SUCCEED);
            }
        } else if (event.getEntityType().getCategory() != MobCategory.MONSTER
                && rules.passiveSpawns(zone).stream()
                        .anyMatch(data -> data.type == event.getEntityType())
                && event.getLevel().getBlockState(event.getPos().below()).is(BlockTags.DIRT)) {
            // Monster-category types listed as passives still cannot use this rule; the block
            // below must carry the dirt tag.
            event.setResult(Result.SUCCEED);
        }
    }

    private static boolean onSolidFloor(MobSpawnEvent.SpawnPlacementCheck event) {
        BlockPos below = event.getPos().below();
        // The block below must have a sturdy top face and the spawn cell itself must hold no
        // fluid.
        return event.getLevel().getBlockState(below).isFaceSturdy(event.getLevel(), below, Direction.UP)
                && event.getLevel().getFluidState(event.getPos()).isEmpty();
    }

    private static boolean isDark(
            MobSpawnEvent.SpawnPlacementCheck event, boolean ignoreLight) {
        // When the area ignores light, the vanilla light check is skipped entirely.
        return ignoreLight
                || Monster.isDarkEnoughToSpawn(
                        event.getLevel(), event.getPos(), event.getRandom());
    }

    /**
     * The biome chunk generation sees for an area: a copy whose creature
     * spawns are the area's passive spawns for the chunk's zone, without
     * generation features.
     */
    public static Holder<Biome> forChunkGeneration(Holder<Biome> biome, ChunkPos chunk) {
        Area area = Area.of(biome);
        if (area == null) {
            // Non-area biomes are passed through unchanged.
            return biome;
        }
        // Keeps the original biome's creature generation probability, so only the list of
        // creatures changes.
        var mobs = new MobSpawnSettings.Builder()
                .creatureGenerationProbability(biome.value().getMobSettings().getCreatureProbability());
        // One zone covers the whole chunk, taken at its middle block; chunk (2, 3) samples block x
        // 40, z 56.
        area.rules().passiveSpawns(Zones.zoneAt(chunk.getMiddleBlockX(), chunk.getMiddleBlockZ()))
                .forEach(data -> mobs.addSpawn(MobCategory.CREATURE, data));
        Biome original = biome.value();
        // The copy keeps precipitation, temperature and effects, sets downfall to 0.5, lists
        // spawns only for creatures and has no generation features.
        return Holder.direct(new Biome.BiomeBuilder()
                .hasPrecipitation(original.hasPrecipitation())
                .temperature(original.getBaseTemperature())
                .downfall(0.5F)
                .specialEffects(original.getSpecialEffects())
                .mobSpawnSettings(mobs.build())
                .generationSettings(BiomeGenerationSettings.EMPTY)
                .build());
    }
}
