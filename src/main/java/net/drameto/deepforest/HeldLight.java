/*
 * On every server-side player tick, a player who is not spectating and holds a torch stake in
 * either hand gets the held-light block placed at the block containing their eyes, provided that
 * block is air and inside the world.
 */
package net.drameto.deepforest;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.drameto.deepforest.block.ModBlocks;

/**
 * Places a held-light block at the eye position of players holding a torch stake.
 */
@EventBusSubscriber(modid = "deepforest")
public final class HeldLight {
    private HeldLight() {
    }

    /**
     * Either hand counts, but a spectator never counts even while holding the stake.
     */
    public static boolean isCarryingLight(Player player) {
        return !player.isSpectator() && (player.getMainHandItem().is(ModBlocks.TORCH_STAKE_ITEM.get())
                || player.getOffhandItem().is(ModBlocks.TORCH_STAKE_ITEM.get()));
    }

    public static BlockPos lightPos(Player player) {
        // containing floors each coordinate, so an eye height of 64.62 maps to block y 64.
        return BlockPos.containing(player.getEyePosition());
    }

    @SubscribeEvent
    static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || !isCarryingLight(player)) {
            return;
        }

        ServerLevel level = player.serverLevel();
        BlockPos pos = lightPos(player);
        BlockState current = level.getBlockState(pos);
        // Only air is overwritten, and positions above or below the build limits are skipped.
        if (current.isAir() && level.isInWorldBounds(pos)) {
            // UPDATE_ALL notifies neighbours and sends the change to clients.
            level.setBlock(pos, ModBlocks.HELD_LIGHT.get().defaultBlockState(), Block.UPDATE_ALL);
        }
    }
}
