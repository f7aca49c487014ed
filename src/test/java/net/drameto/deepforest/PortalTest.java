/*
 * Builds portal frames with setBlock, lights them through a player item use, and counts portal
 * blocks. This checks which frame blocks and lighters work, that travel leads to the forest and
 * back, and that breaking the frame removes the portal. The second test covers a world where the
 * forest replaces the overworld: other dimensions are refused with a message, nether portals do
 * not form, a player who ends up in the nether is sent back, and the config allow list lifts the
 * lock.
 */
package net.drameto.deepforest;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.portal.DimensionTransition;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.drameto.deepforest.block.ModBlocks;
import net.drameto.deepforest.client.ForestPortalParticle;

/** Jobs 15 and 16. */
class PortalTest {
    /** A 2x3 opening at x, x+1 and y+1..y+3, framed in the given block. */
    static void frame(ServerLevel level, int x, int y, int z, Block block) {
        // The frame spans x-1..x+2 and y..y+4 in the plane z. Cells on the edge get the frame
        // block and the 2 by 3 inside is cleared to air, so a lit opening holds 6 portal blocks.
        for (int dx = -1; dx <= 2; dx++) for (int dy = 0; dy <= 4; dy++) {
            boolean edge = dx == -1 || dx == 2 || dy == 0 || dy == 4;
            level.setBlock(new BlockPos(x + dx, y + dy, z), (edge ? block : Blocks.AIR).defaultBlockState(), 3);
        }
    }

    /**
     * Clicks the top face of the bottom frame block at bottom, as a player lighting the frame
     * would.
     */
    static void light(TestWorld world, ServerLevel level, BlockPos bottom, ItemStack lighter) {
        world.player.setItemInHand(InteractionHand.MAIN_HAND, lighter);
        world.player.gameMode.useItemOn(world.player, level, lighter, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(bottom), Direction.UP, bottom, false));
    }

    /**
     * Scans x-3..x+4, y..y+4, z-3..z+3, a box that encloses a whole frame built at (x, y, z) by
     * frame.
     */
    static long portals(ServerLevel level, int x, int y, int z) {
        long count = 0;
        for (BlockPos p : BlockPos.betweenClosed(new BlockPos(x - 3, y, z - 3), new BlockPos(x + 4, y + 4, z + 3))) {
            if (level.getBlockState(p).is(ModBlocks.FOREST_PORTAL)) count++;
        }
        return count;
    }

    @Test
    void lightTravelAndReturnThenBreak() throws Exception {
        TestWorld world = new TestWorld();
        ServerLevel overworld = world.host.server.overworld();
        frame(overworld, 10, 63, 5, Blocks.SPRUCE_LOG);
        ItemStack flint = new ItemStack(Items.FLINT_AND_STEEL);
        light(world, overworld, new BlockPos(10, 63, 5), flint);
        // A spruce-log frame lit with flint and steel fills all 6 cells and costs 1 durability. A
        // fire charge works too and uses up one charge. An oak-log frame does not light.
        assertEquals(6, portals(overworld, 10, 63, 5));
        assertEquals(1, flint.getDamageValue());
        frame(overworld, 20, 63, 5, Blocks.SPRUCE_LOG);
        ItemStack charges = new ItemStack(Items.FIRE_CHARGE, 2);
        light(world, overworld, new BlockPos(20, 63, 5), charges);
        assertEquals(1, charges.getCount());
        frame(overworld, 30, 63, 5, Blocks.OAK_LOG);
        light(world, overworld, new BlockPos(30, 63, 5), new ItemStack(Items.FLINT_AND_STEEL));
        assertEquals(0, portals(overworld, 30, 63, 5));

        world.put(overworld, 10.5, 64, 5.5);
        // Standing in the opening for 85 ticks moves the player to the forest, where the client
        // shows portal particles.
        world.tick(85);
        assertSame(world.forest, world.player.level());
        assertTrue(world.host.client.particleEngine.particles.stream().anyMatch(p -> p instanceof ForestPortalParticle));
        BlockPos arrived = world.player.blockPosition();
        // portals takes the frame's bottom corner, so it is called one block left of and below the
        // arrival point. The return portal lies within 45 blocks of the source in x and z.
        assertTrue(portals(world.forest, arrived.getX() - 1, arrived.getY() - 1, arrived.getZ()) >= 6);
        assertTrue(Math.abs(arrived.getX() - 10) < 45 && Math.abs(arrived.getZ() - 5) < 45);
        // After 390 more ticks the player is back in the overworld within 2 blocks of (11, 64,
        // 5.5), the middle of the first opening.
        world.tick(390);
        assertSame(overworld, world.player.level());
        assertTrue(world.player.position().distanceTo(new Vec3(11, 64, 5.5)) < 2, world.player.position().toString());
        world.put(overworld, 50.5, 64, 50.5);
        // The player is moved away first. Breaking one block of the left frame column, (9, 65, 5),
        // then removes every portal block.
        overworld.destroyBlock(new BlockPos(9, 65, 5), false);
        assertEquals(0, portals(overworld, 10, 63, 5));

        TestWorld replaced = new TestWorld("common:world.replace_overworld", true);
        frame(replaced.forest, 10, 65, 5, Blocks.SPRUCE_LOG);
        // When the forest replaces the overworld, a frame that works elsewhere does not light.
        light(replaced, replaced.forest, new BlockPos(10, 65, 5), new ItemStack(Items.FLINT_AND_STEEL));
        assertEquals(0, portals(replaced.forest, 10, 65, 5));
    }

    @Test
    void lockedDimensionsWhenTheForestIsTheOverworld() throws Exception {
        TestWorld world = new TestWorld("common:world.replace_overworld", true);
        ServerLevel forest = world.forest, nether = world.host.server.getLevel(Level.NETHER);
        world.put(forest, 40.5, 65, 40.5);
        // A transfer to the nether is refused: the player stays in the forest and sees the
        // dimension_locked message.
        world.player.changeDimension(new DimensionTransition(nether, new Vec3(5, 64, 5), Vec3.ZERO, 0, 0, DimensionTransition.DO_NOTHING));
        assertSame(forest, world.player.level());
        assertEquals("message.deepforest.dimension_locked", ((net.minecraft.network.chat.MutableComponent) world.host.client.gui.overlayMessage).getKey());
        frame(forest, 50, 65, 50, Blocks.OBSIDIAN);
        forest.setBlock(new BlockPos(50, 66, 50), Blocks.FIRE.defaultBlockState(), 3);
        // Fire inside an obsidian frame does not make a nether portal.
        assertFalse(forest.getBlockState(new BlockPos(51, 67, 50)).is(Blocks.NETHER_PORTAL));

        world.tick(20);
        // Puts the player into the nether by hand, twice. With deepforest_last_spot recorded, the
        // next tick sends the player back near x 40; with the key removed, near x 800. Both times
        // the player lands at y 65.
        for (boolean recorded : List.of(true, false)) {
            if (!recorded) world.player.getPersistentData().remove("deepforest_last_spot");
            forest.removeEntity(world.player);
            world.player.setLevel(nether);
            world.player.setPos(100, 70, 100);
            nether.addDuringTeleport(world.player);
            world.tick(1);
            assertSame(forest, world.player.level());
            assertEquals(65, world.player.getBlockY());
            assertEquals(recorded ? 40 : 800, world.player.getBlockX(), 2);
        }
        // Allowing the nether in config lets the same transfer go through.
        TestWorld.set("common:dimensions.allowed", List.of("minecraft:the_nether"));
        world.player.changeDimension(new DimensionTransition(nether, new Vec3(5, 64, 5), Vec3.ZERO, 0, 0, DimensionTransition.DO_NOTHING));
        assertSame(nether, world.player.level());
    }
}
