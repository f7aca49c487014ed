// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of().air()));
    public static final Block STONE = simple("stone", 1.5F);
    public static final Block GRANITE = simple("granite", 1.5F);
    public static final Block DIORITE = simple("diorite", 1.5F);
    public static final Block ANDESITE = simple("andesite", 1.5F);
    public static final Block DEEPSLATE = simple("deepslate", 3.0F);
    public static final Block TUFF = simple("tuff", 1.5F);
    public static final Block COBBLESTONE = simple("cobblestone", 2.0F);
    public static final Block DIRT = simple("dirt", 0.5F);
    public static final Block GRASS_BLOCK = simple("grass_block", 0.6F);
    public static final Block COARSE_DIRT = simple("coarse_dirt", 0.5F);
    public static final Block PODZOL = simple("podzol", 0.5F);
    public static final Block GRAVEL = simple("gravel", 0.6F);
    public static final Block NETHERRACK = simple("netherrack", 0.4F);
    public static final Block BASALT = simple("basalt", 1.25F);
    public static final Block BLACKSTONE = simple("blackstone", 1.5F);
    public static final Block OBSIDIAN = simple("obsidian", 50.0F);
    public static final Block BEDROCK = register("bedrock", new Block(Properties.of().strength(-1.0F, 3600000.0F)));
    public static final Block GLOWSTONE = register("glowstone", new Block(Properties.of().strength(0.3F).lightLevel(s -> 15)));
    public static final Block WATER = register("water", new LiquidBlock(Fluids.WATER, Properties.of().noCollission().replaceable()));
    public static final Block LAVA = register("lava", new LiquidBlock(Fluids.LAVA, Properties.of().noCollission().replaceable().lightLevel(s -> 15)));
    public static final Block OAK_LOG = register("oak_log", new RotatedPillarBlock(Properties.of().strength(2.0F)));
    public static final Block SPRUCE_LOG = register("spruce_log", new RotatedPillarBlock(Properties.of().strength(2.0F)));
    public static final Block DARK_OAK_LOG = register("dark_oak_log", new RotatedPillarBlock(Properties.of().strength(2.0F)));
    public static final Block OAK_LEAVES = register("oak_leaves", new LeavesBlock(Properties.of().strength(0.2F)));
    public static final Block SPRUCE_LEAVES = register("spruce_leaves", new LeavesBlock(Properties.of().strength(0.2F)));
    public static final Block DARK_OAK_LEAVES = register("dark_oak_leaves", new LeavesBlock(Properties.of().strength(0.2F)));
    public static final Block OAK_PLANKS = simple("oak_planks", 2.0F);
    public static final Block SPRUCE_PLANKS = simple("spruce_planks", 2.0F);
    /**
     * The flowers and the torch are plain blocks here, with no check of the block below, unlike
     * Minecraft's flower and torch blocks.
     */
    public static final Block POPPY = register("poppy", new Block(Properties.of().noCollission().instabreak()));
    public static final Block DANDELION = register("dandelion", new Block(Properties.of().noCollission().instabreak()));
    public static final Block TORCH = register("torch", new Block(Properties.of().noCollission().instabreak().lightLevel(s -> 14)));
    public static final Block FIRE = register("fire", new FireBlock(Properties.of().replaceable().noCollission().instabreak().lightLevel(s -> 15)));
    public static final Block NETHER_PORTAL = register("nether_portal", new NetherPortalBlock(Properties.of().noCollission().strength(-1.0F).lightLevel(s -> 11)));
    public static final Block COMPOSTER = register("composter", new ComposterBlock(Properties.of().strength(0.6F)));
    public static final Block RED_BED = register("red_bed", new BedBlock(DyeColor.RED, Properties.of().strength(0.2F)));
    /**
     * This is a plain block with no block entity, unlike Minecraft's structure block.
     */
    public static final Block STRUCTURE_BLOCK = register("structure_block", new Block(Properties.of().strength(-1.0F, 3600000.0F)));
    public static final Block COAL_ORE = simple("coal_ore", 3.0F);
    public static final Block DEEPSLATE_COAL_ORE = simple("deepslate_coal_ore", 4.5F);
    public static final Block IRON_ORE = simple("iron_ore", 3.0F);
    public static final Block DEEPSLATE_IRON_ORE = simple("deepslate_iron_ore", 4.5F);
    public static final Block COPPER_ORE = simple("copper_ore", 3.0F);
    public static final Block DEEPSLATE_COPPER_ORE = simple("deepslate_copper_ore", 4.5F);
    public static final Block GOLD_ORE = simple("gold_ore", 3.0F);
    public static final Block DEEPSLATE_GOLD_ORE = simple("deepslate_gold_ore", 4.5F);
    public static final Block REDSTONE_ORE = simple("redstone_ore", 3.0F);
    public static final Block DEEPSLATE_REDSTONE_ORE = simple("deepslate_redstone_ore", 4.5F);
    public static final Block LAPIS_ORE = simple("lapis_ore", 3.0F);
    public static final Block DEEPSLATE_LAPIS_ORE = simple("deepslate_lapis_ore", 4.5F);
    public static final Block DIAMOND_ORE = simple("diamond_ore", 3.0F);
    public static final Block DEEPSLATE_DIAMOND_ORE = simple("deepslate_diamond_ore", 4.5F);
    public static final Block EMERALD_ORE = simple("emerald_ore", 3.0F);
    public static final Block DEEPSLATE_EMERALD_ORE = simple("deepslate_emerald_ore", 4.5F);
    public static final Block NETHER_QUARTZ_ORE = simple("nether_quartz_ore", 3.0F);
    public static final Block NETHER_GOLD_ORE = simple("nether_gold_ore", 3.0F);
    public static final Block ANCIENT_DEBRIS = simple("ancient_debris", 30.0F);

    private Blocks() {}

    /**
     * Because strength(x) sets both hardness and blast resistance to x, these blocks resist
     * explosions far less than in Minecraft, where stone has a resistance of 6, not 1.5.
     */
    private static Block simple(String name, float strength) {
        return register(name, new Block(Properties.of().strength(strength)));
    }

    private static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, name, block);
    }
}
