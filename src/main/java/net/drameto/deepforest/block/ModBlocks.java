/*
 * Declares the mod's blocks, items and block entity types through three deferred registers under
 * the "deepforest" namespace. Each entry is built lazily by its supplier, so item and block-entity
 * suppliers can call their block's get() safely once the block registry has been filled. The
 * entries exist only after each register is attached to the mod event bus. A mod-bus listener then
 * files some of the items into vanilla creative tabs.
 */
package net.drameto.deepforest.block;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BedItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Blocks, their items and block entities. */
@EventBusSubscriber(modid = "deepforest", bus = EventBusSubscriber.Bus.MOD)
public final class ModBlocks {

	/**
	 * Blocks are created here; held light and forest portal get no item and so never reach a
	 * creative tab.
	 */
	public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("deepforest");
	public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("deepforest");
	public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
			DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "deepforest");

	// Bedroll
	public static final DeferredBlock<BedrollBlock> BEDROLL = BLOCKS.register("bedroll",
			() -> new BedrollBlock(BlockBehaviour.Properties.of()
					.mapColor(MapColor.COLOR_BROWN)
					.sound(SoundType.WOOL)
					.strength(0.2f)
					.noOcclusion()
					.ignitedByLava()
					.pushReaction(PushReaction.DESTROY)));
	/**
	 * Stacks to 1 like a vanilla bed, and wraps the bedroll block so placing it goes through the
	 * bed-item placement logic.
	 */
	public static final DeferredItem<BedItem> BEDROLL_ITEM = ITEMS.register("bedroll",
			() -> new BedItem(BEDROLL.get(), new Item.Properties().stacksTo(1)));
	/**
	 * The type accepts only the bedroll block as a valid holder; build(null) supplies no
	 * data-fixer type.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BedrollBlockEntity>>
			BEDROLL_ENTITY = BLOCK_ENTITIES.register("bedroll",
			() -> BlockEntityType.Builder.of(BedrollBlockEntity::new, BEDROLL.get()).build(null));

	// Torch stake
	public static final DeferredBlock<TorchStakeBlock> TORCH_STAKE = BLOCKS.register("torch_stake",
			() -> new TorchStakeBlock(BlockBehaviour.Properties.of()
					.mapColor(MapColor.WOOD)
					.sound(SoundType.WOOD)
					.strength(0.5f)
					.noOcclusion()
					.lightLevel(state -> 15)
					.pushReaction(PushReaction.DESTROY)));
	/**
	 * registerSimpleBlockItem gives a plain BlockItem with the block's registry name and default
	 * item properties.
	 */
	public static final DeferredItem<BlockItem> TORCH_STAKE_ITEM = ITEMS.registerSimpleBlockItem(TORCH_STAKE);

	// Gravestone
	public static final DeferredBlock<GravestoneBlock> GRAVESTONE = BLOCKS.register("gravestone",
			() -> new GravestoneBlock(BlockBehaviour.Properties.of()
					.mapColor(MapColor.STONE)
					.sound(SoundType.STONE)
					.strength(-1f, 3_600_000f) // unbreakable, like bedrock
					.noLootTable()
					.noOcclusion()
					.pushReaction(PushReaction.BLOCK)));
	/**
	 * The block has no loot table and cannot be broken, so breaking it in survival never yields
	 * this item.
	 */
	public static final DeferredItem<BlockItem> GRAVESTONE_ITEM = ITEMS.registerSimpleBlockItem(GRAVESTONE);

	// Forest portal
	public static final DeferredBlock<ForestPortalBlock> FOREST_PORTAL = BLOCKS.register("forest_portal",
			() -> new ForestPortalBlock(BlockBehaviour.Properties.of()
					.mapColor(MapColor.COLOR_BLACK)
					.sound(SoundType.GLASS)
					.strength(-1f) // unbreakable, like nether portals
					.noCollission()
					.noLootTable()
					.pushReaction(PushReaction.BLOCK)));

	// Wooden buckets — the empty one stacks to 16, the full one doesn't stack.
	public static final DeferredItem<Item> WOODEN_BUCKET = ITEMS.registerSimpleItem("wooden_bucket",
			new Item.Properties().stacksTo(16));
	/**
	 * This is the stack ComposterWater hands back when a wooden bucket draws a full composter's
	 * water; stacksTo(1) keeps full buckets from merging.
	 */
	public static final DeferredItem<WoodenWaterBucketItem> WOODEN_WATER_BUCKET =
			ITEMS.register("wooden_water_bucket", () -> new WoodenWaterBucketItem(new Item.Properties().stacksTo(1)));

	// Held light — a replaceable light block without collision, drops or occlusion.
	public static final DeferredBlock<HeldLightBlock> HELD_LIGHT = BLOCKS.register("held_light",
			() -> new HeldLightBlock(BlockBehaviour.Properties.of()
					.replaceable()
					.noCollission()
					.noLootTable()
					.noOcclusion()
					.instabreak()
					.lightLevel(state -> 14)
					.mapColor(MapColor.NONE)
					.pushReaction(PushReaction.DESTROY)));

	private ModBlocks() {}

	/**
	 * Runs once per tab being built, so each call adds items to at most one tab.
	 */
	@SubscribeEvent
	static void onCreativeTabs(BuildCreativeModeTabContentsEvent event) {
		// Tab keys are shared resource-key constants, so the reference comparison matches the
		// vanilla tabs.
		if (event.getTabKey() == CreativeModeTabs.FUNCTIONAL_BLOCKS) {
			event.accept(BEDROLL_ITEM);
			event.accept(TORCH_STAKE_ITEM);
		} else if (event.getTabKey() == CreativeModeTabs.BUILDING_BLOCKS) {
			event.accept(GRAVESTONE_ITEM);
		} else if (event.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
			// Empty and full wooden buckets go together in the tools tab, empty first.
			event.accept(WOODEN_BUCKET);
			event.accept(WOODEN_WATER_BUCKET);
		}
	}
}
