/*
 * Hooks the vanilla composter so a separate water handler can intercept it: state building adds
 * the water property, and each hooked vanilla method first asks the handler, keeping vanilla's
 * behaviour unless the handler returns a non-null value or, for insertion, refuses the item. Rain
 * is handled by two paths that call the same rain tick. Scheduled ticks call it only while the
 * fill level is zero, and random ticks call it whenever the handler says the state collects rain.
 * The placement hook runs after vanilla's own placement logic.
 */
package net.drameto.deepforest.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;
import net.drameto.deepforest.block.ComposterWater;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Adds a water state to the composter and lets {@link ComposterWater} take over its interactions,
 * item insertion, container and rain collection.
 */
@Mixin(ComposterBlock.class)
public abstract class ComposterBlockMixin extends Block {

    /**
     * Never called directly; it exists only so the class compiles while extending Block, because
     * the mixin is merged into the composter class rather than instantiated.
     */
    private ComposterBlockMixin(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Registers the water property on the composter's block state.
     */
    @Inject(method = "createBlockStateDefinition", at = @At("TAIL"))
    private void deepforest$addWater(StateDefinition.Builder<Block, BlockState> builder, CallbackInfo ci) {
        // Appended after vanilla's own properties, so every composter state carries the water
        // property alongside the fill level; reading or setting it on any state depends on this
        // registration.
        builder.add(ComposterWater.WATER);
    }

    /**
     * Runs before vanilla; a non-null result replaces vanilla's handling.
     */
    @Inject(method = "useItemOn", at = @At("HEAD"), cancellable = true)
    private void deepforest$useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
            Player player, InteractionHand hand, BlockHitResult hit,
            CallbackInfoReturnable<ItemInteractionResult> cir) {
        // A null result means the handler did not take the interaction, so vanilla's body runs
        // unchanged.
        ItemInteractionResult result = ComposterWater.useItemOn(stack, state, level, pos, player, hand);
        if (result != null) {
            // Setting a return value on a cancellable HEAD injection skips the rest of vanilla's
            // method.
            cir.setReturnValue(result);
        }
    }

    /**
     * Runs before vanilla; a non-null state replaces vanilla's result.
     */
    @Inject(method = "addItem", at = @At("HEAD"), cancellable = true)
    private static void deepforest$addItem(@Nullable Entity entity, BlockState state, LevelAccessor level,
            BlockPos pos, ItemStack stack, CallbackInfoReturnable<BlockState> cir) {
        // Static because the vanilla method is static; a null result leaves vanilla's fill logic
        // in charge.
        BlockState result = ComposterWater.addItem(entity, state, level, pos, stack);
        if (result != null) {
            cir.setReturnValue(result);
        }
    }

    /**
     * Leaves the state unchanged when {@link ComposterWater} refuses the item.
     */
    @Inject(method = "insertItem", at = @At("HEAD"), cancellable = true)
    private static void deepforest$insertItem(Entity entity, BlockState state, ServerLevel level, ItemStack stack,
            BlockPos pos, CallbackInfoReturnable<BlockState> cir) {
        // Returning the incoming state unchanged turns the insertion into a no-op, while accepted
        // items fall through to vanilla.
        if (ComposterWater.refuses(state, stack)) {
            cir.setReturnValue(state);
        }
    }

    /**
     * A non-null container from the handler replaces whichever container vanilla would pick for
     * this fill level; null keeps vanilla's choice.
     */
    @Inject(method = "getContainer", at = @At("HEAD"), cancellable = true)
    private void deepforest$getContainer(BlockState state, LevelAccessor level, BlockPos pos,
            CallbackInfoReturnable<WorldlyContainer> cir) {
        WorldlyContainer container = ComposterWater.container(state, level, pos);
        if (container != null) {
            cir.setReturnValue(container);
        }
    }

    /**
     * Starts watching for rain once the composter is placed.
     */
    @Inject(method = "onPlace", at = @At("TAIL"))
    private void deepforest$onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState,
            boolean isMoving, CallbackInfo ci) {
        ComposterWater.watchForRain(state, level, pos);
    }

    /**
     * Not cancellable, so vanilla's tick still runs after the rain step in every case.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void deepforest$tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random,
            CallbackInfo ci) {
        // Only an empty composter collects rain.
        if (state.getValue(ComposterBlock.LEVEL) != 0) {
            // Returns only from the injected code, skipping the rain step; vanilla's tick body is
            // unaffected.
            return;
        }
        ComposterWater.rainTick(state, level, pos);
    }

    /**
     * Ticks randomly while {@link ComposterWater} says the composter collects rain.
     */
    protected boolean isRandomlyTicking(BlockState state) {
        // Merged into the composter class as an override of the block's random-tick check; when
        // this is false the state gets no random ticks, so the method below never runs for it.
        return ComposterWater.collectsRain(state);
    }

    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Unlike the scheduled tick, this does not check the fill level itself and relies on the
        // random-tick check above to filter states.
        ComposterWater.rainTick(state, level, pos);
    }
}
