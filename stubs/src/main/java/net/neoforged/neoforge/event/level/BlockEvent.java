// Stand-in for NeoForge 21.1 (the host).
package net.neoforged.neoforge.event.level;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.portal.*;
import net.neoforged.bus.api.*;

public abstract class BlockEvent extends Event {
    private final LevelAccessor level;

    /**
     * pos and state are dropped; NeoForge exposes getPos and getState.
     */
    protected BlockEvent(LevelAccessor level, BlockPos pos, BlockState state) {
        this.level = level;
    }

    public LevelAccessor getLevel() { return level; }

    public static class PortalSpawnEvent extends BlockEvent implements ICancellableEvent {
        public PortalSpawnEvent(LevelAccessor level, BlockPos pos, BlockState state, PortalShape size) {
            super(level, pos, state);
        }

    }
}
