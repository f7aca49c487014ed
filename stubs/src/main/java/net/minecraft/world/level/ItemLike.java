// Stand-in for Minecraft 1.21.1 (the host): something that names an item.
package net.minecraft.world.level;

import net.minecraft.world.item.*;

public interface ItemLike {
    Item asItem();
}
