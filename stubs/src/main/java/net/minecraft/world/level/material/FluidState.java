// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.material;

public final class FluidState {
    private final Fluid type;

    FluidState(Fluid type) {
        this.type = type;
    }

    public boolean isEmpty() { return type == Fluids.EMPTY; }

    /**
     * This gives only a default block, whereas Minecraft keeps the fluid level.
     */
    public net.minecraft.world.level.block.state.BlockState createLegacyBlock() {
        return (type == Fluids.WATER ? net.minecraft.world.level.block.Blocks.WATER : type == Fluids.LAVA
                ? net.minecraft.world.level.block.Blocks.LAVA : net.minecraft.world.level.block.Blocks.AIR).defaultBlockState();
    }
}
