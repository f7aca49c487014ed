// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.item;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.neoforged.neoforge.common.*;

public class FlintAndSteelItem extends Item {
    public FlintAndSteelItem(Properties properties) {
        super(properties);
    }

    @Override
    public boolean canPerformAction(ItemStack stack, ItemAbility ability) {
        return ability == ItemAbilities.FIRESTARTER_LIGHT;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // Campfires and candles are not lit first and no sound plays, unlike Minecraft.
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
        if (!BaseFireBlock.canBePlacedAt(level, pos, context.getHorizontalDirection())) return InteractionResult.FAIL;
        level.setBlock(pos, BaseFireBlock.getState(level, pos), Block.UPDATE_ALL | 8);
        ItemStack stack = context.getItemInHand();
        if (stack.isDamageableItem()) stack.hurtAndBreak(1, context.getPlayer(), net.minecraft.world.entity.LivingEntity.getSlotForHand(context.getHand()));
        else stack.consume(1, context.getPlayer());
        return InteractionResult.sidedSuccess(level.isClientSide());
    }
}
