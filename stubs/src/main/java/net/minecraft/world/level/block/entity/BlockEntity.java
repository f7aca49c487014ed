// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

/**
 * Position, state and level are not kept here, unlike Minecraft.
 */
public class BlockEntity {
    private final BlockEntityType<?> type;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
    }

    public BlockEntityType<?> getType() { return type; }
    public void setLevel(Level level) {}
}
