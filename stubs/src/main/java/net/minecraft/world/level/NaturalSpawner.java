// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.levelgen.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.entity.living.*;
import net.neoforged.neoforge.event.level.*;
import org.jetbrains.annotations.*;

public final class NaturalSpawner {
    private NaturalSpawner() {}

    public static List<MobSpawnSettings.SpawnerData> mobsAt(ServerLevel level, MobCategory category, BlockPos pos) {
        List<MobSpawnSettings.SpawnerData> list = new ArrayList<>(level.getBiome(pos).value().getMobSettings().getMobs(category).unwrap());
        return NeoForge.EVENT_BUS.post(new LevelEvent.PotentialSpawns(level, category, pos, list)).getSpawnerDataList();
    }

    /**
     * This stub spawns at most one mob at exactly pos, while Minecraft's version tries packs of
     * mobs at jittered positions around it.
     */
    public static @Nullable Entity spawnCategoryForPosition(MobCategory category, ServerLevel level, BlockPos pos) {
        List<MobSpawnSettings.SpawnerData> mobs = mobsAt(level, category, pos);
        MobSpawnSettings.SpawnerData data = net.minecraft.util.random.WeightedRandomList.create(mobs).getRandom(level.random, MobSpawnSettings.SpawnerData::getWeight).orElse(null);
        return data == null ? null : spawn(level, data, pos, MobSpawnType.NATURAL, level.random);
    }

    public static void spawnMobsForChunkGeneration(ServerLevelAccessor level, Holder<Biome> biome, ChunkPos chunk, RandomSource random) {
        MobSpawnSettings settings = biome.value().getMobSettings();
        var creatures = settings.getMobs(MobCategory.CREATURE);
        while (random.nextFloat() < settings.getCreatureProbability()) {
            MobSpawnSettings.SpawnerData data = creatures.getRandom(random, MobSpawnSettings.SpawnerData::getWeight).orElse(null);
            if (data == null) return;
            int count = data.minCount + random.nextInt(1 + data.maxCount - data.minCount);
            for (int i = 0; i < count; i++) {
                int x = chunk.getMinBlockX() + random.nextInt(16), z = chunk.getMinBlockZ() + random.nextInt(16);
                spawn(level.getLevel(), data, new BlockPos(x, level.getHeight(Heightmap.Types.WORLD_SURFACE_WG, x, z), z), MobSpawnType.CHUNK_GENERATION, random);
            }
        }
    }

    /**
     * A simplified substitute for each entity type's registered spawn placement rules: a sturdy
     * floor, then darkness for monsters or a grass floor for all others.
     */
    private static boolean vanillaRules(ServerLevel level, MobSpawnSettings.SpawnerData data, BlockPos pos, RandomSource random) {
        if (!level.getBlockState(pos.below()).isFaceSturdy(level, pos.below(), net.minecraft.core.Direction.UP)) return false;
        return data.type.getCategory() == MobCategory.MONSTER ? net.minecraft.world.entity.monster.Monster.isDarkEnoughToSpawn(level, pos, random)
                : level.getBlockState(pos.below()).is(net.minecraft.world.level.block.Blocks.GRASS_BLOCK);
    }

    private static @Nullable Entity spawn(ServerLevel level, MobSpawnSettings.SpawnerData data, BlockPos pos, MobSpawnType type, RandomSource random) {
        MobSpawnEvent.SpawnPlacementCheck check = NeoForge.EVENT_BUS.post(new MobSpawnEvent.SpawnPlacementCheck(data.type, level, type, pos, random, vanillaRules(level, data, pos, random)));
        if (!check.getPlacementCheckResult()) return null;
        Entity entity = data.type.create(level);
        if (entity == null) return null;
        entity.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, random.nextFloat() * 360, 0);
        if (entity instanceof Mob mob) {
            EventHooks.finalizeMobSpawn(mob, level, level.getCurrentDifficultyAt(pos), type, null);
            if (mob.isSpawnCancelled()) return null;
        }
        return level.addFreshEntity(entity) ? entity : null;
    }
}
