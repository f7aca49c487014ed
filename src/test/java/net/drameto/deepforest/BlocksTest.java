/*
 * Tests the mod's blocks and items by placing, using and breaking them the way a player would,
 * then checking block states, inventories, creative-tab contents and on-screen messages. The
 * shared use helper puts a stack in the main hand and clicks the top face of a block, so each
 * interaction goes through the game mode's useItemOn path rather than calling block code directly.
 * Each TestWorld is built from config key/value pairs, which lets a test shorten timings or set
 * chances to 1.0 so results depend neither on long waits nor on luck.
 */
package net.drameto.deepforest;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.drameto.deepforest.block.BedrollBlockEntity;
import net.drameto.deepforest.block.ComposterWater;
import net.drameto.deepforest.block.ModBlocks;

/** Jobs 18, 19 and 21. */
class BlocksTest {
    /**
     * Sets the hand before the click so the player holds what is being used. The hit targets the
     * centre of pos on its UP face, so a placed block lands on pos.above(); that is how the
     * composter placed at open.below() ends up at open.
     */
    static void use(TestWorld world, ServerLevel level, BlockPos pos, ItemStack stack) {
        world.player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        world.player.gameMode.useItemOn(world.player, level, stack, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    /**
     * Reads the mod's water property from the block state, so pos must hold a composter that
     * carries that property.
     */
    private static int water(ServerLevel level, BlockPos pos) {
        return level.getBlockState(pos).getValue(ComposterWater.WATER);
    }

    @Test
    void composterWater() throws Exception {
        // Rain adds one water level per second and every leaf adds water, so the test needs only a
        // few ticks and no luck.
        TestWorld world = new TestWorld("common:composter_water.rain_seconds_per_level", 1, "common:composter_water.leaf_water_chance", 1.0);
        ServerLevel level = world.host.server.overworld();
        // Random ticks are switched off so nothing else changes the composters while the test
        // counts ticks.
        level.randomTickSpeed = 0;
        level.setRaining(true);
        BlockPos open = new BlockPos(5, 64, 5), roofed = new BlockPos(8, 64, 5);
        // Stone three blocks above roofed blocks the sky there, so only open can catch rain.
        level.setBlock(roofed.above(3), Blocks.STONE.defaultBlockState(), 3);
        // The open composter is placed by a player click, while the roofed one is set directly.
        use(world, level, open.below(), new ItemStack(Items.COMPOSTER));
        level.setBlock(roofed, Blocks.COMPOSTER.defaultBlockState(), 3);
        // At 20 ticks per second, 21 ticks give one level. After 121 ticks, uncapped filling would
        // give 6, but the composter reads 3, the most it holds here, while roofed stays at 0.
        world.tick(21);
        assertEquals(1, water(level, open));
        world.tick(100);
        assertEquals(3, water(level, open));
        assertEquals(0, water(level, roofed));

        // A wooden bucket on the full composter drains all three levels at once and turns into a
        // wooden water bucket. The level is then set back to 3 to show that a vanilla bucket fills
        // the same way.
        use(world, level, open, new ItemStack(ModBlocks.WOODEN_BUCKET.get()));
        assertTrue(world.player.getMainHandItem().is(ModBlocks.WOODEN_WATER_BUCKET.get()));
        assertEquals(0, water(level, open));
        level.setBlock(open, level.getBlockState(open).setValue(ComposterWater.WATER, 3), 3);
        use(world, level, open, new ItemStack(Items.BUCKET));
        assertTrue(world.player.getMainHandItem().is(Items.WATER_BUCKET));

        // With rain off, the roofed composter can only get water from items.
        level.setRaining(false);
        // Leaves add water instead of compost: water goes to 1 while the compost LEVEL stays 0.
        use(world, level, roofed, new ItemStack(Items.OAK_LEAVES));
        assertEquals(1, water(level, roofed));
        assertEquals(0, level.getBlockState(roofed).getValue(ComposterBlock.LEVEL));
        ItemStack seeds = new ItemStack(Items.WHEAT_SEEDS, 4);
        // With water inside, seeds are refused: all four stay in the stack and the compost level
        // stays 0.
        use(world, level, roofed, seeds);
        assertEquals(4, seeds.getCount());
        assertEquals(0, level.getBlockState(roofed).getValue(ComposterBlock.LEVEL));
        // A hopper above offers its leaves through the composter's container, one at a time, from above.
        BlockState state = level.getBlockState(roofed);
        // getContainer takes the current state, so it is fetched after the water change, and it is
        // the container a hopper above would use.
        WorldlyContainer input = ((ComposterBlock) Blocks.COMPOSTER).getContainer(state, level, roofed);
        ItemStack leaves = new ItemStack(Items.OAK_LEAVES, 5);
        // The top face exposes only slot 0, and that slot accepts leaves but not seeds.
        assertArrayEquals(new int[] {0}, input.getSlotsForFace(Direction.UP));
        assertFalse(input.canPlaceItemThroughFace(0, new ItemStack(Items.WHEAT_SEEDS), Direction.UP));
        assertTrue(input.canPlaceItemThroughFace(0, leaves, Direction.UP));
        // Inserting a single leaf raises water from 1 to 2, the same as a player using leaves.
        input.setItem(0, leaves.split(1));
        assertEquals(2, water(level, roofed));
    }

    @Test
    void modBlocksAndItems() throws Exception {
        TestWorld world = new TestWorld();
        ServerLevel level = world.host.server.overworld();
        // The head's position is read from the foot's FACING rather than assumed at a fixed offset
        // from the player.
        world.put(level, 12.5, 64, 10.5);
        // Clicking the top of (12, 63, 12) puts the foot of the bedroll at (12, 64, 12).
        use(world, level, new BlockPos(12, 63, 12), new ItemStack(ModBlocks.BEDROLL_ITEM.get()));
        BlockState foot = level.getBlockState(new BlockPos(12, 64, 12));
        assertTrue(foot.is(ModBlocks.BEDROLL.get()));
        assertEquals(BedPart.HEAD, level.getBlockState(new BlockPos(12, 64, 12).relative(foot.getValue(BedBlock.FACING))).getValue(BedBlock.PART));
        assertInstanceOf(BedrollBlockEntity.class, level.getBlockEntity(new BlockPos(12, 64, 12)));
        assertSame(ModBlocks.BEDROLL_ENTITY.get(), level.getBlockEntity(new BlockPos(12, 64, 12)).getType());

        use(world, level, new BlockPos(16, 63, 12), new ItemStack(ModBlocks.TORCH_STAKE_ITEM.get()));
        assertTrue(level.getBlockState(new BlockPos(16, 64, 12)).is(ModBlocks.TORCH_STAKE.get()));
        // The torch stake gives full block light, 15, in its own cell.
        assertEquals(15, level.getBrightness(LightLayer.BLOCK, new BlockPos(16, 64, 12)));

        level.setBlock(new BlockPos(20, 64, 12), ModBlocks.GRAVESTONE.get().defaultBlockState(), 3);
        // destroyBlock returns false and the gravestone stays, so the player cannot break it.
        assertFalse(world.player.gameMode.destroyBlock(new BlockPos(20, 64, 12)));
        assertTrue(level.getBlockState(new BlockPos(20, 64, 12)).is(ModBlocks.GRAVESTONE.get()));

        // Pitch 90 looks straight down, so emptying the wooden bucket from (12.5, 64, 10.5) puts
        // water at (12, 64, 10) and leaves an empty wooden bucket in hand.
        world.player.setXRot(90);
        ItemStack bucket = new ItemStack(ModBlocks.WOODEN_WATER_BUCKET.get());
        world.player.setItemInHand(InteractionHand.MAIN_HAND, bucket);
        world.player.gameMode.useItem(world.player, level, bucket, InteractionHand.MAIN_HAND);
        assertTrue(level.getBlockState(new BlockPos(12, 64, 10)).is(Blocks.WATER));
        assertTrue(world.player.getMainHandItem().is(ModBlocks.WOODEN_BUCKET.get()));

        // Each list shows what the mod added to that tab, in order, so these checks fix both which
        // items go where and their order.
        var tabs = world.host.loader.tabs;
        assertEquals(List.of(ModBlocks.BEDROLL_ITEM.get(), ModBlocks.TORCH_STAKE_ITEM.get()), items(tabs.get(CreativeModeTabs.FUNCTIONAL_BLOCKS)));
        assertEquals(List.of(ModBlocks.GRAVESTONE_ITEM.get()), items(tabs.get(CreativeModeTabs.BUILDING_BLOCKS)));
        assertEquals(List.of(ModBlocks.WOODEN_BUCKET.get(), ModBlocks.WOODEN_WATER_BUCKET.get()), items(tabs.get(CreativeModeTabs.TOOLS_AND_UTILITIES)));
    }

    /**
     * Maps stacks to items so that lists compare by item and ignore counts.
     */
    private static List<Item> items(List<ItemStack> stacks) {
        return stacks.stream().map(ItemStack::getItem).toList();
    }

    @Test
    void lostDiary() throws Exception {
        // With the grave option off, no gravestone appears at (37, 65, 0) in the forest.
        assertFalse(new TestWorld("common:lost_diary.grave", false).forest.getBlockState(new BlockPos(37, 65, 0)).is(ModBlocks.GRAVESTONE.get()));
        // Using a vanilla book as the diary item lets the test count the diary with
        // countItem(Items.BOOK).
        TestWorld world = new TestWorld("common:world.replace_overworld", true, "common:lost_diary.diary_item", "minecraft:book");
        ServerLevel level = world.forest;
        BlockPos grave = new BlockPos(37, 65, 0);
        assertTrue(level.getBlockState(grave).is(ModBlocks.GRAVESTONE.get()));
        assertEquals(List.of("Find the lost diary near the camp"), HudTest.hud(world));
        // Presetting the persistent search counter means 20 ticks are enough for the HUD to show a
        // second line.
        world.player.getPersistentData().putInt("deepforest_diary_searching", 299);
        world.tick(20);
        assertEquals(2, HudTest.hud(world).size());
        // Three uses of the grave give three messages in turn: found first, then rest while the
        // book is still carried, then found_again after the inventory is cleared. The player holds
        // exactly one book after each use.
        for (String answer : new String[] {"found", "rest", "found_again"}) {
            if (answer.equals("found_again")) world.player.getInventory().items.clear();
            use(world, level, grave, ItemStack.EMPTY);
            assertEquals("message.deepforest.lost_diary." + answer, ((MutableComponent) world.host.client.gui.overlayMessage).getKey());
            assertEquals(1, world.player.getInventory().countItem(Items.BOOK));
        }
        // Once the diary is recovered, the HUD shows nothing.
        assertEquals(List.of(), HudTest.hud(world));
    }
}
