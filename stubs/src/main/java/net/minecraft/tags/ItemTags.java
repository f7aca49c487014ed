// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.tags;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public final class ItemTags {
    public static final TagKey<Item> LEAVES = TagKey.create(Registries.ITEM, ResourceLocation.withDefaultNamespace("leaves"))
            .with(Items.OAK_LEAVES, Items.SPRUCE_LEAVES, Items.DARK_OAK_LEAVES);

    private ItemTags() {}
}
