package net.drameto.deepforest.block;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluids;

/** A water bucket of wood: it places water like an iron one, and empties back into a wooden bucket. */
public class WoodenWaterBucketItem extends BucketItem {
	public WoodenWaterBucketItem(Properties properties) {
		super(Fluids.WATER, properties);
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		InteractionResultHolder<ItemStack> result = super.use(level, player, hand);
		return result.getObject().is(Items.BUCKET)
				? new InteractionResultHolder<>(result.getResult(), new ItemStack(ModBlocks.WOODEN_BUCKET.get()))
				: result;
	}
}
