// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.biome;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.*;
import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.util.random.*;
import net.minecraft.world.entity.*;

public class MobSpawnSettings {
    public static final MobSpawnSettings EMPTY = new Builder().build();
    /**
     * An unknown category name makes valueOf throw an exception rather than give a decode error,
     * as Minecraft's named category codec does.
     */
    private static final Codec<MobCategory> CATEGORY = Codec.STRING.xmap(s -> MobCategory.valueOf(s.toUpperCase(java.util.Locale.ROOT)), c -> c.name());
    /**
     * Encoding always writes an empty spawners map, so spawn lists are lost on a round trip, while
     * Minecraft's codec writes them back.
     */
    public static final MapCodec<MobSpawnSettings> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            Codec.FLOAT.optionalFieldOf("creature_spawn_probability", 0.1F).forGetter(MobSpawnSettings::getCreatureProbability),
            Codec.unboundedMap(CATEGORY, SpawnerData.CODEC.listOf()).optionalFieldOf("spawners", Map.of()).forGetter(s -> Map.of())
    ).apply(i, (probability, spawners) -> {
        Builder builder = new Builder().creatureGenerationProbability(probability);
        spawners.forEach((category, list) -> list.forEach(data -> builder.addSpawn(category, data)));
        return builder.build();
    }));

    private final float creatureProbability;
    private final Map<MobCategory, WeightedRandomList<SpawnerData>> spawners;
    private final Map<EntityType<?>, MobSpawnCost> costs;

    MobSpawnSettings(float creatureProbability, Map<MobCategory, WeightedRandomList<SpawnerData>> spawners, Map<EntityType<?>, MobSpawnCost> costs) {
        this.creatureProbability = creatureProbability;
        this.spawners = spawners;
        this.costs = costs;
    }

    public WeightedRandomList<SpawnerData> getMobs(MobCategory category) { return spawners.getOrDefault(category, WeightedRandomList.create()); }
    public float getCreatureProbability() { return creatureProbability; }
    public Set<EntityType<?>> getEntityTypes() { return costs.keySet(); }
    public MobSpawnCost getMobSpawnCost(EntityType<?> type) { return costs.get(type); }

    public static class SpawnerData {
        /**
         * There is no check that minCount is at most maxCount, which Minecraft's codec enforces.
         */
        public static final Codec<SpawnerData> CODEC = RecordCodecBuilder.create(i -> i.group(
                BuiltInRegistries.ENTITY_TYPE.byNameCodec().fieldOf("type").forGetter(d -> d.type),
                Codec.INT.fieldOf("weight").forGetter(SpawnerData::getWeight),
                Codec.INT.fieldOf("minCount").forGetter(d -> d.minCount),
                Codec.INT.fieldOf("maxCount").forGetter(d -> d.maxCount)
        ).apply(i, SpawnerData::new));
        public final EntityType<?> type;
        public final int minCount;
        public final int maxCount;
        private final int weight;

        public SpawnerData(EntityType<?> type, int weight, int minCount, int maxCount) {
            this.type = type;
            this.weight = weight;
            this.minCount = minCount;
            this.maxCount = maxCount;
        }

        public int getWeight() { return weight; }
        @Override public String toString() { return type + "*(" + minCount + "-" + maxCount + "):" + weight; }
    }

    public record MobSpawnCost(double energyBudget, double charge) {}

    public static class Builder {
        protected final Map<MobCategory, List<SpawnerData>> spawners = new EnumMap<>(MobCategory.class);
        protected final Map<EntityType<?>, MobSpawnCost> mobSpawnCosts = new HashMap<>();
        protected float creatureGenerationProbability = 0.1F;

        public Builder() {
            for (MobCategory category : MobCategory.values()) spawners.put(category, new ArrayList<>());
        }

        public Builder addSpawn(MobCategory category, SpawnerData data) { spawners.get(category).add(data); return this; }
        public Builder addMobCharge(EntityType<?> type, double charge, double energyBudget) { mobSpawnCosts.put(type, new MobSpawnCost(energyBudget, charge)); return this; }
        public Builder creatureGenerationProbability(float p) { creatureGenerationProbability = p; return this; }

        public MobSpawnSettings build() {
            Map<MobCategory, WeightedRandomList<SpawnerData>> lists = new EnumMap<>(MobCategory.class);
            spawners.forEach((category, list) -> lists.put(category, WeightedRandomList.create(list)));
            return new MobSpawnSettings(creatureGenerationProbability, lists, Map.copyOf(mobSpawnCosts));
        }
    }
}
