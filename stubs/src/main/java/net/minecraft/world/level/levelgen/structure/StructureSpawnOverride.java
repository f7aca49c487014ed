// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.*;
import net.minecraft.util.random.*;
import net.minecraft.world.level.biome.*;

/**
 * Lacks the game's bounding_structure field, so only spawns is read.
 */
public record StructureSpawnOverride(WeightedRandomList<MobSpawnSettings.SpawnerData> spawns) {
    public static final Codec<StructureSpawnOverride> CODEC = MobSpawnSettings.SpawnerData.CODEC.listOf()
            .fieldOf("spawns").codec().xmap(list -> new StructureSpawnOverride(WeightedRandomList.create(list)), o -> o.spawns.unwrap());
}
