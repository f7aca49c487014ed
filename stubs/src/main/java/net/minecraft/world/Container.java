// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world;

import net.minecraft.world.item.*;

public interface Container {
    ItemStack getItem(int slot);
    void setItem(int slot, ItemStack stack);
    ItemStack removeItemNoUpdate(int slot);
    void setChanged();

    /**
     * setItem here stores the stack without capping its count; Minecraft's SimpleContainer limits
     * it to the stack size.
     */
    default int getMaxStackSize() { return 99; }
}
