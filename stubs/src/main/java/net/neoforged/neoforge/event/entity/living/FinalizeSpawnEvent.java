// Stand-in for NeoForge 21.1 (the host).
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

/**
 * Not cancellable here; NeoForge's event is.
 */
public class FinalizeSpawnEvent extends LivingEvent {
    private final ServerLevelAccessor level;
    private final MobSpawnType spawnType;
    private boolean cancelled;

    /**
     * Drops difficulty, which NeoForge exposes through getDifficulty.
     */
    public FinalizeSpawnEvent(Mob mob, ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType) {
        super(mob);
        this.level = level;
        this.spawnType = spawnType;
    }

    @Override public Mob getEntity() { return (Mob) super.getEntity(); }
    public ServerLevelAccessor getLevel() { return level; }
    public MobSpawnType getSpawnType() { return spawnType; }
    public double getX() { return getEntity().getX(); }
    public double getY() { return getEntity().getY(); }
    public double getZ() { return getEntity().getZ(); }
    public void setSpawnCancelled(boolean cancel) { cancelled = cancel; }
    public boolean isSpawnCancelled() { return cancelled; }
}
