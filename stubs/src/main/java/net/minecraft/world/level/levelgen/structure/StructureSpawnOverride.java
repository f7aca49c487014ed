// Stand-in for the host (Minecraft 1.21.1): a structure's own spawns.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;

import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.level.biome.MobSpawnSettings;

public record StructureSpawnOverride(WeightedRandomList<MobSpawnSettings.SpawnerData> spawns) {
    public static final Codec<StructureSpawnOverride> CODEC = MobSpawnSettings.SpawnerData.CODEC.listOf()
            .fieldOf("spawns").codec().xmap(list -> new StructureSpawnOverride(WeightedRandomList.create(list)), o -> o.spawns.unwrap());
}
