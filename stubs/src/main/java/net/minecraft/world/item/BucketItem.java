// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.item;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;
import org.jetbrains.annotations.*;

public class BucketItem extends Item {
    public final Fluid content;

    public BucketItem(Fluid content, Properties properties) {
        super(properties);
        this.content = content;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        Vec3 eyes = player.getEyePosition();
        BlockHitResult hit = level.clip(new ClipContext(eyes, eyes.add(player.getViewVector(1.0F).scale(5.0)),
                ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));
        // An empty bucket passes here instead of picking up fluid.
        if (hit.getType() != HitResult.Type.BLOCK || content == Fluids.EMPTY) return InteractionResultHolder.pass(stack);
        BlockPos target = level.getBlockState(hit.getBlockPos()).canBeReplaced() ? hit.getBlockPos() : hit.getBlockPos().relative(hit.getDirection());
        return emptyContents(player, level, target, hit)
                ? InteractionResultHolder.sidedSuccess(getEmptySuccessItem(stack, player), level.isClientSide())
                : InteractionResultHolder.fail(stack);
    }

    public static ItemStack getEmptySuccessItem(ItemStack stack, Player player) {
        return player.hasInfiniteMaterials() ? stack : new ItemStack(Items.BUCKET);
    }

    public boolean emptyContents(@Nullable Player player, Level level, BlockPos pos, @Nullable BlockHitResult hit) {
        if (!level.getBlockState(pos).canBeReplaced()) return false;
        // Water lands even in the Nether, where Minecraft evaporates it.
        return level.setBlock(pos, (content == Fluids.WATER ? Blocks.WATER : Blocks.LAVA).defaultBlockState(), 11);
    }
}
