// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world;

import net.minecraft.core.*;
import net.minecraft.world.item.*;
import org.jetbrains.annotations.*;

public interface WorldlyContainer extends Container {
    int[] getSlotsForFace(Direction side);
    boolean canPlaceItemThroughFace(int slot, ItemStack stack, @Nullable Direction side);
    boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction side);
}
