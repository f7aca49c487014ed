package net.drameto.deepforest.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.drameto.deepforest.WorldRules;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Where {@link WorldRules#fireStaysPut} holds, fire does not spread: it ages in place and dies out
 * where it burns.
 */
@Mixin(FireBlock.class)
public abstract class FireBlockMixin {

    /**
     * Cancelling at HEAD skips all of vanilla's tick, so neighbours never catch and no new fire
     * appears.
     */
    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private void deepforest$dieOutInPlace(BlockState state, ServerLevel level, BlockPos pos,
            RandomSource random, CallbackInfo ci) {
        if (!WorldRules.fireStaysPut(level)) {
            return;
        }
        // With vanilla's tick skipped, only this method keeps the fire ticking.
        ci.cancel();

        // Keep it scheduled, as vanilla does.
        level.scheduleTick(pos, (FireBlock) (Object) this, 30 + random.nextInt(10));

        if (!state.canSurvive(level, pos)) {
            // The block underneath went away: nothing left to burn.
            level.removeBlock(pos, false);
            return;
        }

        // On a fire source it burns forever.
        BlockPos below = pos.below();
        if (level.getBlockState(below).isFireSource(level, below, Direction.UP)) {
            return;
        }

        int age = state.getValue(FireBlock.AGE);
        // Rain removes fire of any age at once.
        if (age < 15 && !level.isRainingAt(pos)) {
            // Age rises by 1 or 2, capped at 15: from 0 that takes 8 to 15 ticks, then one more to
            // go out.
            level.setBlock(pos, state.setValue(FireBlock.AGE, Math.min(15, age + 1 + random.nextInt(2))), Block.UPDATE_INVISIBLE);
            return;
        }

        // Burned out or rained on.
        level.removeBlock(pos, false);
    }
}
