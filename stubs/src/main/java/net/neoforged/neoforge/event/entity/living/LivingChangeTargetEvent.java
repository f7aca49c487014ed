// Stand-in for NeoForge 21.1 (the host).
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.*;
import net.neoforged.bus.api.*;
import org.jetbrains.annotations.*;

public class LivingChangeTargetEvent extends LivingEvent implements ICancellableEvent {
    /**
     * No setter here, unlike NeoForge.
     */
    private @Nullable LivingEntity newTarget;

    public LivingChangeTargetEvent(LivingEntity entity, @Nullable LivingEntity newTarget) {
        super(entity);
        this.newTarget = newTarget;
    }

    public @Nullable LivingEntity getNewAboutToBeSetTarget() { return newTarget; }
}
