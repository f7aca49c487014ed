// Stand-in for NeoForge 21.1 (the host).
package net.neoforged.neoforge.common.world;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.biome.*;

public class MobSpawnSettingsBuilder extends MobSpawnSettings.Builder {
    public MobSpawnSettingsBuilder(MobSpawnSettings original) {
        creatureGenerationProbability(original.getCreatureProbability());
        for (MobCategory category : MobCategory.values()) spawners.get(category).addAll(original.getMobs(category).unwrap());
        for (EntityType<?> type : original.getEntityTypes()) {
            MobSpawnSettings.MobSpawnCost cost = original.getMobSpawnCost(type);
            addMobCharge(type, cost.charge(), cost.energyBudget());
        }
    }

    public List<MobSpawnSettings.SpawnerData> getSpawner(MobCategory category) { return spawners.get(category); }
    public Set<EntityType<?>> getEntityTypes() { return mobSpawnCosts.keySet(); }
    public void removeSpawnCost(EntityType<?>... types) { for (EntityType<?> type : types) mobSpawnCosts.remove(type); }
}
