// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.tags;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;

/**
 * Members are fixed here when the class loads and cover only a few blocks, while the game loads
 * tag contents from data packs.
 */
public final class BlockTags {
    public static final TagKey<Block> SPRUCE_LOGS = tag("spruce_logs", Blocks.SPRUCE_LOG);
    public static final TagKey<Block> LOGS = tag("logs", Blocks.OAK_LOG, Blocks.SPRUCE_LOG, Blocks.DARK_OAK_LOG);
    public static final TagKey<Block> LEAVES = tag("leaves", Blocks.OAK_LEAVES, Blocks.SPRUCE_LEAVES, Blocks.DARK_OAK_LEAVES);
    public static final TagKey<Block> FIRE = tag("fire", Blocks.FIRE);
    public static final TagKey<Block> DIRT = tag("dirt", Blocks.DIRT, Blocks.GRASS_BLOCK, Blocks.COARSE_DIRT, Blocks.PODZOL);
    public static final TagKey<Block> BASE_STONE_OVERWORLD = tag("base_stone_overworld",
            Blocks.STONE, Blocks.GRANITE, Blocks.DIORITE, Blocks.ANDESITE, Blocks.TUFF, Blocks.DEEPSLATE);
    public static final TagKey<Block> BASE_STONE_NETHER = tag("base_stone_nether", Blocks.NETHERRACK, Blocks.BASALT, Blocks.BLACKSTONE);
    public static final TagKey<Block> DEEPSLATE_ORE_REPLACEABLES = tag("deepslate_ore_replaceables", Blocks.DEEPSLATE, Blocks.TUFF);
    public static final TagKey<Block> INFINIBURN_OVERWORLD = tag("infiniburn_overworld", Blocks.NETHERRACK);

    private BlockTags() {}

    private static TagKey<Block> tag(String name, Block... members) {
        return TagKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace(name)).with(members);
    }
}
