// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.neoforged.neoforge.common.*;

public class Item implements ItemLike, MappedRegistry.Bound {
    static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final int maxDamage;
    private Holder.Reference<?> holder;

    public Item(Properties properties) {
        this.maxDamage = properties.maxDamage;
    }

    public static Item byBlock(Block block) { return BY_BLOCK.getOrDefault(block, Items.AIR); }

    public int getMaxDamage() { return maxDamage; }
    public boolean canPerformAction(ItemStack stack, ItemAbility ability) { return false; }
    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.pass(player.getItemInHand(hand));
    }

    @Override public Item asItem() { return this; }
    @Override public void bind(Holder.Reference<?> holder) { this.holder = holder; }
    @Override public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }

    public static class Properties {
        int maxDamage;

        /**
         * The size is dropped, so no stack limit is kept, unlike Minecraft.
         */
        public Properties stacksTo(int size) { return this; }
        public Properties durability(int damage) { maxDamage = damage; return this; }
    }
}
