// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.item;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.*;

public final class Items {
    public static final Item AIR = block(Blocks.AIR);
    public static final Item STONE = block(Blocks.STONE);
    public static final Item DIRT = block(Blocks.DIRT);
    public static final Item OAK_LOG = block(Blocks.OAK_LOG);
    public static final Item SPRUCE_LOG = block(Blocks.SPRUCE_LOG);
    public static final Item OAK_LEAVES = block(Blocks.OAK_LEAVES);
    public static final Item SPRUCE_LEAVES = block(Blocks.SPRUCE_LEAVES);
    public static final Item DARK_OAK_LEAVES = block(Blocks.DARK_OAK_LEAVES);
    public static final Item OBSIDIAN = block(Blocks.OBSIDIAN);
    public static final Item TORCH = block(Blocks.TORCH);
    public static final Item COMPOSTER = block(Blocks.COMPOSTER);
    public static final Item RED_BED = register("red_bed", new BedItem(Blocks.RED_BED, new Item.Properties().stacksTo(1)));
    public static final Item COMPASS = item("compass");
    public static final Item CLOCK = item("clock");
    public static final Item BOOK = item("book");
    public static final Item BONE_MEAL = item("bone_meal");
    public static final Item WHEAT_SEEDS = item("wheat_seeds");
    public static final Item ARROW = item("arrow");
    public static final Item BOW = register("bow", new Item(new Item.Properties().durability(384)));
    public static final Item BUCKET = register("bucket", new BucketItem(Fluids.EMPTY, new Item.Properties().stacksTo(16)));
    public static final Item WATER_BUCKET = register("water_bucket", new BucketItem(Fluids.WATER, new Item.Properties().stacksTo(1)));
    public static final Item FLINT_AND_STEEL = register("flint_and_steel", new FlintAndSteelItem(new Item.Properties().durability(64)));
    /**
     * Uses the flint-and-steel class here, unlike Minecraft, which gives fire charges their own
     * item class.
     */
    public static final Item FIRE_CHARGE = register("fire_charge", new FlintAndSteelItem(new Item.Properties()));

    private Items() {}

    private static Item item(String name) {
        return register(name, new Item(new Item.Properties()));
    }

    private static Item block(Block block) {
        return register(BuiltInRegistries.BLOCK.getKey(block).getPath(), new BlockItem(block, new Item.Properties()));
    }

    private static Item register(String name, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, name, item);
    }
}
