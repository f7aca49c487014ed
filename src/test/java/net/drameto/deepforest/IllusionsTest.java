/*
 * Tests illusions from end to end. The server picks an illusion or is told to start one, sends it
 * to the client as a payload, and the client plays it as chat lines, fake entities, HUD changes
 * and camera effects. The checks read the client's chat, the HerobrineEntity count in the client
 * level, and the packets on the player's connection, so they test what reaches the client. The
 * /illusion command and the zone-based scheduler are both covered, including the rule that no
 * second illusion starts while one runs.
 */
package net.drameto.deepforest;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.drameto.deepforest.illusion.HerobrineEntity;
import net.drameto.deepforest.illusion.IllusionPayload;
import net.drameto.deepforest.illusion.Illusions;

/** Job 9: illusions picked on the server, played on the client. */
class IllusionsTest {
    /**
     * Returns the client's chat lines as plain strings, oldest first.
     */
    private static List<String> clientChat(TestWorld world) {
        return world.host.client.gui.getChat().messages.stream().map(Component::getString).toList();
    }

    /**
     * Counts HerobrineEntity instances in the client level, where illusion figures appear.
     */
    private static long herobrines(TestWorld world) {
        return world.host.client.level.getAllEntities().stream().filter(e -> e instanceof HerobrineEntity).count();
    }

    @Test
    void commandStartsTheScene() throws Exception {
        TestWorld world = new TestWorld();
        // The command grants the ILLUSION effect at once. 520 ticks then cover the whole whispers
        // scene: a join line, three chat lines and a leave line.
        world.host.type(world.player, "/illusion whispers");
        assertTrue(world.player.hasEffect(Illusions.ILLUSION));
        world.tick(520);
        List<String> chat = clientChat(world);
        assertTrue(chat.contains("Herobrine joined the game") && chat.contains("Herobrine left the game"), chat.toString());
        assertEquals(3, chat.stream().filter(line -> line.startsWith("<Herobrine> ")).count());
        var dispatcher = world.host.server.getCommands().getDispatcher();
        var typed = dispatcher.parse("illusion wh", world.player.createCommandSourceStack());
        // Tab completion offers only whispers for the prefix wh.
        assertEquals(List.of("whispers"), dispatcher.getCompletionSuggestions(typed).join().getList().stream().map(s -> s.getText()).toList());
        world.host.type(world.player, "/illusion nonsense");
        assertEquals("Unknown illusion", clientChat(world).get(clientChat(world).size() - 1));
        // At permission level 0 the command is not available, so the last chat line starts with
        // Unknown as well.
        world.player.setPermissionLevel(0);
        world.host.type(world.player, "/illusion whispers");
        assertTrue(clientChat(world).get(clientChat(world).size() - 1).startsWith("Unknown"));
    }

    @Test
    void compassScenesAndHerobrine() throws Exception {
        TestWorld world = new TestWorld("common:lost_diary.objective", false);
        world.put(world.forest, 100.5, 65, 140.5);
        HudTest.hold(world, new ItemStack(Items.COMPASS));
        world.host.type(world.player, "/illusion false_compass");
        world.put(world.forest, 110.5, 65, 150.5);
        // During false_compass the compass reads X 90 Z 130 N at the real position X 110 Z 150
        // facing S. After 1210 ticks it reads true again.
        assertEquals(List.of("X 90   Y 65   Z 130   N"), HudTest.hud(world));
        world.tick(1210);
        assertEquals(List.of("X 110   Y 65   Z 150   S"), HudTest.hud(world));
        // Log columns fill a 29 by 29 area from y 65 to 69, leaving open a diamond of radius 2
        // around the player, so each surrounded figure can stand at y 65.
        for (int x = 96; x <= 124; x++) for (int z = 136; z <= 164; z++) for (int y = 65; y < 70; y++) // figures stand at the foot of trunks
            if (Math.abs(x - 110) + Math.abs(z - 150) > 2) world.forest.setBlock(new BlockPos(x, y, z), Blocks.DARK_OAK_LOG.defaultBlockState(), 2);
        world.host.type(world.player, "/illusion surrounded");
        world.tick(1);
        assertTrue(world.host.client.level.getAllEntities().stream().filter(e -> e instanceof HerobrineEntity).allMatch(e -> e.getY() == 65.0));
        assertTrue(world.host.client.renderGui().strings.get(0).text().getSiblings().stream()
                .anyMatch(axis -> axis.getSiblings().stream().anyMatch(n -> n.getStyle().isObfuscated())));
        world.tick(300);
        world.host.type(world.player, "/illusion the_hunt");
        world.tick(2);
        // the_hunt brings exactly one figure. The loop waits until it is gone, which is when the
        // player is caught.
        assertEquals(1, herobrines(world));
        while (herobrines(world) > 0) world.tick(1); // caught: the camera shakes and the screen darkens, then both fade
        assertNotEquals(world.player.getYRot(), world.host.client.cameraAngles(0.5F)[0]);
        // Right after the catch the camera yaw differs from the player's and a dark fill covers
        // the screen. After 60 ticks both are back to normal.
        assertEquals(0xF9000000, world.host.client.renderGui().fills.get(0)[4]);
        world.tick(60);
        assertEquals(world.player.getYRot(), world.host.client.cameraAngles(0.5F)[0]);
        assertTrue(world.host.client.renderGui().fills.isEmpty());
        world.tick(310);
        assertEquals(0, herobrines(world));
    }

    @Test
    void scheduledInDeeperZonesOnly() throws Exception {
        // A high frequency makes the scheduler start illusions often, so 1600 ticks are enough to
        // see one.
        TestWorld world = new TestWorld("common:illusions.frequency", 10.0);
        world.put(world.forest, 100.5, 65, 140.5);
        // Near x 100, no illusion is sent in 1600 ticks.
        world.tick(1600);
        assertEquals(0, payloads(world));
        world.put(world.forest, 2600.5, 65, 140.5);
        // Checks every tick that no new payload is sent while the effect is still active.
        for (int tick = 0; tick < 1600; tick++) {
            boolean running = world.player.hasEffect(Illusions.ILLUSION);
            long before = payloads(world);
            world.tick(1);
            assertFalse(running && payloads(world) > before, "a second illusion while one runs");
        }
        assertTrue(payloads(world) >= 1);
    }

    /**
     * Counts custom-payload packets carrying an IllusionPayload sent to this player.
     */
    private static long payloads(TestWorld world) {
        return world.player.connection.sent.stream().filter(p -> p instanceof ClientboundCustomPayloadPacket c && c.payload() instanceof IllusionPayload).count();
    }
}
