// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.*;

public final class StateAccess {
    private StateAccess() {}

    public static StateDefinition<Block, BlockState> create(StateDefinition.Builder<Block, BlockState> builder) {
        return builder.create(BlockState::new);
    }
}
