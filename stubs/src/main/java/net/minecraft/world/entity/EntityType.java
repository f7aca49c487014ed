// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.animal.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.level.*;
import org.jetbrains.annotations.*;

public class EntityType<T extends Entity> implements MappedRegistry.Bound {
    public static final EntityType<Player> PLAYER = register("player", Builder.<Player>createNothing(MobCategory.MISC).sized(0.6F, 1.8F));
    public static final EntityType<Zombie> ZOMBIE = register("zombie", Builder.of(Zombie::new, MobCategory.MONSTER));
    public static final EntityType<Skeleton> SKELETON = register("skeleton", Builder.of(Skeleton::new, MobCategory.MONSTER).sized(0.6F, 1.99F));
    /**
     * Unlike the game, these are plain Monsters of the builder's default size, though a spider is
     * wider than tall and a ghast far larger.
     */
    public static final EntityType<Monster> SPIDER = monster("spider");
    public static final EntityType<Monster> CREEPER = monster("creeper");
    public static final EntityType<Monster> ENDERMAN = monster("enderman");
    public static final EntityType<Monster> WITCH = monster("witch");
    public static final EntityType<Monster> ZOMBIE_VILLAGER = monster("zombie_villager");
    public static final EntityType<Monster> ZOMBIFIED_PIGLIN = monster("zombified_piglin");
    public static final EntityType<Monster> MAGMA_CUBE = monster("magma_cube");
    public static final EntityType<Monster> GHAST = monster("ghast");
    public static final EntityType<Monster> PILLAGER = monster("pillager");
    public static final EntityType<Phantom> PHANTOM = register("phantom", Builder.of(Phantom::new, MobCategory.MONSTER).sized(0.9F, 0.5F));
    public static final EntityType<Cow> COW = register("cow", Builder.of(Cow::new, MobCategory.CREATURE).sized(0.9F, 1.4F));
    /**
     * Likewise plain Animals of default size here, while the game gives each its own class and
     * size.
     */
    public static final EntityType<Animal> SHEEP = animal("sheep");
    public static final EntityType<Animal> PIG = animal("pig");
    public static final EntityType<Animal> CHICKEN = animal("chicken");
    public static final EntityType<Animal> WOLF = animal("wolf");
    public static final EntityType<Animal> RABBIT = animal("rabbit");
    public static final EntityType<Animal> FOX = animal("fox");
    public static final EntityType<Animal> HORSE = animal("horse");
    public static final EntityType<Animal> DONKEY = animal("donkey");
    public static final EntityType<Animal> STRIDER = animal("strider");
    public static final EntityType<Animal> WANDERING_TRADER = register("wandering_trader", Builder.of(Animal::new, MobCategory.CREATURE));
    public static final EntityType<Animal> TRADER_LLAMA = register("trader_llama", Builder.of(Animal::new, MobCategory.CREATURE));
    public static final EntityType<Arrow> ARROW = register("arrow", Builder.<Arrow>of(Arrow::new, MobCategory.MISC).sized(0.5F, 0.5F));

    private final @Nullable EntityFactory<T> factory;
    private final MobCategory category;
    private final EntityDimensions dimensions;
    private Holder.Reference<?> holder;

    public EntityType(@Nullable EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions) {
        this.factory = factory;
        this.category = category;
        this.dimensions = dimensions;
    }

    public @Nullable T create(Level level) { return factory == null ? null : factory.create(this, level); }
    public MobCategory getCategory() { return category; }
    public EntityDimensions getDimensions() { return dimensions; }
    @Override public void bind(Holder.Reference<?> holder) { this.holder = holder; }

    /**
     * Only types registered in this class can be found, so most ids valid in the game give empty
     * here.
     */
    public static Optional<EntityType<?>> byString(String id) {
        ResourceLocation key = ResourceLocation.tryParse(id);
        return key == null ? Optional.empty() : BuiltInRegistries.ENTITY_TYPE.getOptional(key);
    }

    @Override public String toString() { return String.valueOf(BuiltInRegistries.ENTITY_TYPE.getKey(this)); }

    private static EntityType<Monster> monster(String name) { return register(name, Builder.of(Monster::new, MobCategory.MONSTER)); }
    private static EntityType<Animal> animal(String name) { return register(name, Builder.of(Animal::new, MobCategory.CREATURE)); }

    private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, name, builder.build(name));
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final @Nullable EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = EntityDimensions.scalable(0.6F, 1.95F);

        private Builder(@Nullable EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        public static <T extends Entity> Builder<T> createNothing(MobCategory category) { return new Builder<>(null, category); }
        public Builder<T> sized(float width, float height) { dimensions = EntityDimensions.scalable(width, height); return this; }
        /**
         * Both do nothing here, while in the game they block summoning and set the client tracking
         * range.
         */
        public Builder<T> noSummon() { return this; }
        public Builder<T> clientTrackingRange(int range) { return this; }
        public EntityType<T> build(String id) { return new EntityType<>(factory, category, dimensions); }
    }
}
