/*
 * Tests the mod's client overlay by ticking the client and reading back the strings and fills that
 * its GUI render produced. The hud helper, which other test classes also use, ticks the client
 * once before rendering so the overlay reflects the latest changes. The tests cover compass and
 * clock readouts, the interaction hint, debug-screen lines, ambient sounds that play only in the
 * dark, and night fog with wisps.
 */
package net.drameto.deepforest;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.drameto.deepforest.block.ModBlocks;
import net.drameto.deepforest.client.FogWispParticle;

/** Jobs 22, 23 and 24. */
class HudTest {
    /**
     * Returns the visible text of each drawn string in draw order; an empty list means nothing was
     * drawn.
     */
    static List<String> hud(TestWorld world) {
        world.host.client.tick();
        return world.host.client.renderGui().strings.stream().map(s -> s.text().getString()).toList();
    }

    /**
     * Only sets the item without ticking; the client tick inside hud picks it up.
     */
    static void hold(TestWorld world, ItemStack stack) {
        world.player.setItemInHand(InteractionHand.MAIN_HAND, stack);
    }

    @Test
    void compassClockHintAndDebugLines() throws Exception {
        // Turning the diary objective off keeps its line out, so an empty hand gives an empty HUD.
        TestWorld world = new TestWorld("common:lost_diary.objective", false);
        Minecraft client = world.host.client;
        world.put(world.forest, 30.5, 65, 40.5);
        assertEquals(List.of(), hud(world));
        hold(world, new ItemStack(Items.COMPASS));
        // The compass shows block coordinates and a facing letter: (30.5, 65, 40.5) reads X 30 Y
        // 65 Z 40, and the player's default yaw of 0 faces S.
        assertEquals(List.of("X 30   Y 65   Z 40   S"), hud(world));
        // hideGui suppresses the overlay entirely.
        client.options.hideGui = true;
        assertEquals(List.of(), hud(world));
        client.options.hideGui = false;
        hold(world, new ItemStack(Items.CLOCK));
        // Day time 0 reads as 06:00 on the clock.
        world.forest.setDayTime(0);
        assertEquals(List.of("06:00"), hud(world));
        // An active effect moves the clock line down to y 6 + 26.
        world.player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 200));
        client.tick();
        GuiGraphics.Drawn clock = client.renderGui().strings.get(0);
        assertEquals(6 + 26, clock.y());
        hold(world, ItemStack.EMPTY);
        world.forest.setBlock(new BlockPos(31, 65, 40), ModBlocks.GRAVESTONE.get().defaultBlockState(), 3);
        // Looking at a gravestone shows the interaction hint.
        client.hitResult = new BlockHitResult(Vec3.atCenterOf(new BlockPos(31, 65, 40)), Direction.WEST, new BlockPos(31, 65, 40), false);
        assertEquals(List.of("Right-click to interact"), hud(world));
        client.hitResult = null;
        // In the forest, the left debug column has no XYZ or DeepForest line and the right column
        // is empty. In the overworld, the XYZ line comes back as the first line.
        assertFalse(client.debugText().get(0).stream().anyMatch(line -> line.startsWith("XYZ:") || line.startsWith("DeepForest")));
        assertTrue(client.debugText().get(1).isEmpty());
        world.put(world.host.server.overworld(), 0.5, 64, 0.5);
        assertTrue(client.debugText().get(0).get(0).startsWith("XYZ:"));
    }

    @Test
    void forestAmbienceInTheDarkOnly() throws Exception {
        // Setting the minimum and maximum delay equal fixes the gap between sounds at 2 seconds.
        TestWorld world = new TestWorld("client:ambient_sounds.min_delay_seconds", 2, "client:ambient_sounds.max_delay_seconds", 2);
        // 18000 is midnight, so the forest is dark.
        world.forest.setDayTime(18000);
        world.put(world.forest, 100.5, 65, 140.5);
        world.tick(2800);
        assertTrue(ambient(world) > 0);
        // A torch one block above the player lights the spot. Within 2 ticks the mod's playing
        // sounds are stopped, and no new ones follow.
        world.forest.setBlock(new BlockPos(101, 66, 140), Blocks.TORCH.defaultBlockState(), 3);
        world.tick(2);
        assertTrue(world.host.client.getSoundManager().stopped.stream().anyMatch(id -> id != null && id.getNamespace().equals("deepforest")));
        int heard = ambient(world);
        world.tick(300);
        assertEquals(heard, ambient(world));
        // ambient reads the client's current level, and the overworld has recorded no forest
        // ambience.
        world.put(world.host.server.overworld(), 0.5, 64, 0.5);
        world.tick(300);
        assertEquals(0, ambient(world));
    }

    /**
     * Counts recorded sound events whose id starts with deepforest:ambient.
     */
    private static long ambientCount(Level level) {
        return level.recorded.stream().filter(r -> r.kind().equals("sound") && r.what().toString().startsWith("deepforest:ambient")).count();
    }

    private static int ambient(TestWorld world) {
        return (int) ambientCount(world.host.client.level);
    }

    @Test
    void nightFogAndWisps() throws Exception {
        TestWorld world = new TestWorld();
        world.put(world.forest, 100.5, 65, 140.5);
        world.forest.setDayTime(6000);
        // At noon (6000) the second fog value is 192; at midnight it falls to 14.
        assertEquals(192.0F, world.host.client.renderFog(0)[1]);
        world.forest.setDayTime(18000);
        assertEquals(14.0F, world.host.client.renderFog(0)[1], 1.0E-4);
        world.tick(100);
        assertTrue(world.host.client.particleEngine.particles.stream().anyMatch(p -> p instanceof FogWispParticle));
        // A torch near the player clears the fog; after the torch is removed, turning the config
        // off clears it too.
        world.forest.setBlock(new BlockPos(101, 66, 140), Blocks.TORCH.defaultBlockState(), 3);
        assertEquals(192.0F, world.host.client.renderFog(0)[1]);
        world.forest.setBlock(new BlockPos(101, 66, 140), Blocks.AIR.defaultBlockState(), 3);
        // TestWorld.set changes a config value on the running world, so the next render already
        // uses it.
        TestWorld.set("client:night_fog.enabled", false);
        assertEquals(192.0F, world.host.client.renderFog(0)[1]);
    }
}
