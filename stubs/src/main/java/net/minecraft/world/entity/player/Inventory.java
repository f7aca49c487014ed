// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.item.*;

public class Inventory {
    public static final int SIZE = 36;
    public final List<ItemStack> items = new ArrayList<>();
    private final Player player;

    public Inventory(Player player) {
        this.player = player;
    }

    /**
     * Each stack takes a new slot and never merges with held stacks, unlike Minecraft.
     */
    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) return false;
        if (items.size() >= SIZE) return false;
        items.add(stack.copy());
        stack.setCount(0);
        return true;
    }

    public int countItem(Item item) {
        int count = 0;
        for (ItemStack stack : items) if (stack.is(item)) count += stack.getCount();
        if (player.getMainHandItem().is(item)) count += player.getMainHandItem().getCount();
        if (player.getOffhandItem().is(item)) count += player.getOffhandItem().getCount();
        return count;
    }
}
