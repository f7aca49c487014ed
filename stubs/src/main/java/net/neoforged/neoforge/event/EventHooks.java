// Stand-in for NeoForge 21.1 (the host).
package net.neoforged.neoforge.event;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.portal.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.living.*;
import net.neoforged.neoforge.event.level.*;
import org.jetbrains.annotations.*;

public class EventHooks {
    public static @Nullable Object finalizeMobSpawn(Mob mob, ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType type, @Nullable Object spawnData) {
        FinalizeSpawnEvent event = NeoForge.EVENT_BUS.post(new FinalizeSpawnEvent(mob, level, difficulty, type));
        if (event.isSpawnCancelled()) mob.setSpawnCancelled(true);
        // Returns spawnData unchanged and never calls the mob's finalizeSpawn, which NeoForge does
        // when the event is not cancelled.
        return spawnData;
    }

    public static boolean onExplosionStart(Level level, Explosion explosion) {
        return NeoForge.EVENT_BUS.post(new ExplosionEvent.Start(level, explosion)).isCanceled();
    }

    public static Optional<PortalShape> onTrySpawnPortal(LevelAccessor level, BlockPos pos, Optional<PortalShape> shape) {
        if (shape.isEmpty()) return shape;
        return NeoForge.EVENT_BUS.post(new BlockEvent.PortalSpawnEvent(level, pos, level.getBlockState(pos), shape.get())).isCanceled() ? Optional.empty() : shape;
    }
}
