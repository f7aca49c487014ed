// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.ai.navigation.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.living.*;
import org.jetbrains.annotations.*;

public abstract class Mob extends LivingEntity {
    public final GoalSelector goalSelector = new GoalSelector();
    public final GoalSelector targetSelector = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation(this);
    private @Nullable LivingEntity target;
    private boolean persistenceRequired;
    private boolean spawnCancelled;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH, 20.0).add(Attributes.MOVEMENT_SPEED, 0.25).add(Attributes.FOLLOW_RANGE, 16.0);
    }

    public PathNavigation getNavigation() { return navigation; }
    public @Nullable LivingEntity getTarget() { return target; }

    public void setTarget(@Nullable LivingEntity target) {
        LivingChangeTargetEvent event = NeoForge.EVENT_BUS.post(new LivingChangeTargetEvent(this, target));
        if (!event.isCanceled()) this.target = event.getNewAboutToBeSetTarget();
    }

    public boolean isPersistenceRequired() { return persistenceRequired; }
    public boolean requiresCustomPersistence() { return false; }
    /**
     * Does nothing here, while in the game it sets the mob's synced aggressive flag.
     */
    public void setAggressive(boolean aggressive) {}
    public boolean isSpawnCancelled() { return spawnCancelled; }
    public void setSpawnCancelled(boolean cancelled) { spawnCancelled = cancelled; }

    @Override
    public void tick() {
        super.tick();
        if (!level().isClientSide() && isAlive()) {
            targetSelector.tick();
            goalSelector.tick();
        }
    }
}
