/*
 * Defines a pathfinding mob type and supplies its attributes. ENTITIES creates the entity type
 * lazily under the deepforest namespace. When the mod bus fires attribute creation, onAttributes
 * resolves HEROBRINE and attaches the set from createAttributes, so the type must already be
 * registered by then.
 */
package net.drameto.deepforest.illusion;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The Herobrine mob type and its attributes. It cannot be summoned by command.
 */
@EventBusSubscriber(modid = "deepforest", bus = EventBusSubscriber.Bus.MOD)
public class HerobrineEntity extends PathfinderMob {

    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(Registries.ENTITY_TYPE, "deepforest");

    /**
     * The hitbox is 0.6 wide and 1.8 tall, noSummon keeps it out of the summon command, and
     * clients track it within 10 chunks.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<HerobrineEntity>> HEROBRINE = ENTITIES.register(
            "herobrine",
            () -> EntityType.Builder.of(HerobrineEntity::new, MobCategory.MISC)
                    .sized(0.6F, 1.8F)
                    .noSummon()
                    .clientTrackingRange(10)
                    .build("herobrine"));

    public HerobrineEntity(EntityType<? extends HerobrineEntity> type, Level level) {
        super(type, level);
    }

    private static AttributeSupplier.Builder createAttributes() {
        // Every mob type needs an attribute set; this one builds on the defaults shared by all
        // mobs.
        return Mob.createMobAttributes()
                .add(Attributes.MOVEMENT_SPEED, 0.3)
                .add(Attributes.MAX_HEALTH, 20.0);
    }

    /**
     * This is reached on the mod bus through the class annotation, which is why it can stay static
     * and package-private.
     */
    @SubscribeEvent
    static void onAttributes(EntityAttributeCreationEvent event) {
        event.put(HEROBRINE.get(), createAttributes().build());
    }
}
