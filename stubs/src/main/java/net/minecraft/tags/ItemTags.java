// Stand-in for the host (Minecraft 1.21.1): item tags with fixed members.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class ItemTags {
    public static final TagKey<Item> LEAVES = TagKey.create(Registries.ITEM, ResourceLocation.withDefaultNamespace("leaves"))
            .with(Items.OAK_LEAVES, Items.SPRUCE_LEAVES, Items.DARK_OAK_LEAVES);

    private ItemTags() {}
}
