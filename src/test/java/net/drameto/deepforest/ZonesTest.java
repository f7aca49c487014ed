/*
 * Tests zone and area behaviour as a player sees it, mostly by reading the packets recorded on the
 * player's connection. The tests cover /zone output and its permission, the area title's delay and
 * border handling, spawn lists replaced per area and zone, cancelled spawns, idle hostiles removed
 * by day, sleeping in the forest, zone and range parsing, config line validation, and config
 * reloads. Worlds come from TestWorld, and TestWorld.set changes a config file while the world
 * keeps running.
 */
package net.drameto.deepforest;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.neoforged.neoforge.event.EventHooks;
import net.drameto.deepforest.config.ClientConfig;
import net.drameto.deepforest.config.DeepForestConfig;

/** Jobs 8, 10, 11, 12, 28 and 29. */
class ZonesTest {
    static List<String> chat(TestWorld world) {
        // Every system chat line, in the order the packets were sent.
        return world.player.connection.sent.stream().filter(p -> p instanceof ClientboundSystemChatPacket)
                .map(p -> ((ClientboundSystemChatPacket) p).content().getString()).toList();
    }

    static List<String> names(List<MobSpawnSettings.SpawnerData> spawns) {
        // Order is kept, so callers can check both which mobs are listed and in what order.
        return spawns.stream().map(d -> d.type.toString()).toList();
    }

    @Test
    void zoneCommandReportsTheSpot() throws Exception {
        TestWorld world = new TestWorld();
        // The .5 offsets put the player at block centres.
        world.put(world.forest, 6000.5, 65, 100.5);
        world.host.type(world.player, "/zone");
        String answer = chat(world).get(chat(world).size() - 1);
        // Numbers appear with thousands separators, and zone 3 runs from 5,500 to 9,000.
        for (String part : new String[] {"Zone 3 (5,500-9,000)", "6,000 blocks from spawn", "camp 3 at 5,500", "Enchanted Forest",
                "Spawns here: sheep, pig", "hostile: spider, zombie", "Ores here: dirt (y 40 to 70)", "diamond_ore (y 16 to 24)"}) {
            assertTrue(answer.contains(part), part + " in " + answer);
        }
        world.put(world.forest, 5500.5, 65, 0.5);
        world.host.type(world.player, "/zone");
        // 5500, 0 is camp 3's spot, which reports its structure and no spawns.
        assertTrue(chat(world).get(chat(world).size() - 1).contains("inside deepforest:camp_3 (spawns: nothing)"), chat(world).get(chat(world).size() - 1));
        world.player.setPermissionLevel(0);
        world.host.type(world.player, "/zone");
        // With permission level 0 the command is unknown to the player.
        assertTrue(chat(world).get(chat(world).size() - 1).startsWith("Unknown"), chat(world).get(chat(world).size() - 1));
    }

    @Test
    void areaTitleAfterTwoChecksAndNotOnTheBorder() throws Exception {
        TestWorld world = new TestWorld();
        int border = Zones.FLOWERS_START;
        // Start 3.5 blocks on the forest side and stay 20 ticks so that area is settled.
        world.put(world.forest, border - 3.5, 65, 0.5);
        world.tick(20);
        world.put(world.forest, border + 3.5, 65, 0.5);
        world.tick(10);
        // A snapshot taken 10 ticks after crossing: no Flowers title yet.
        List<String> titles = titles(world);
        assertFalse(titles.contains("Flowers"));
        world.tick(10);
        // After 20 ticks on the flower side the title has been sent.
        assertEquals("Flowers", titles(world).get(titles(world).size() - 1));
        int shown = titles(world).size();
        for (int i = 0; i < 6; i++) {
            // Even i goes 3.5 blocks back to the forest side, odd i returns; six crossings 10
            // ticks apart must add no title.
            world.put(world.forest, border + (i % 2 == 0 ? -3.5 : 3.5), 65, 0.5);
            world.tick(10);
        }
        assertEquals(shown, titles(world).size());
    }

    private static List<String> titles(TestWorld world) {
        return world.player.connection.sent.stream().filter(p -> p instanceof ClientboundSetTitleTextPacket)
                .map(p -> ((ClientboundSetTitleTextPacket) p).text().getString()).toList();
    }

    @Test
    void areaSpawnsReplaceAndCancel() throws Exception {
        // Sheep are allowed in all zones, horses only in zone 3.
        TestWorld world = new TestWorld("common:enchanted_forest.passive", List.of("minecraft:sheep, 10, 1, 2, all", "minecraft:horse, 10, 1, 1, 3"));
        ServerLevel level = world.forest;
        BlockPos zone1 = new BlockPos(100, 65, 100), zone3 = new BlockPos(6000, 65, 100);
        assertEquals(List.of("minecraft:sheep"), names(NaturalSpawner.mobsAt(level, MobCategory.CREATURE, zone1)));
        assertEquals(List.of("minecraft:sheep", "minecraft:horse"), names(NaturalSpawner.mobsAt(level, MobCategory.CREATURE, zone3)));
        // At day time 1000 the forest has no monsters; at 18000 zombies are listed.
        level.setDayTime(1000);
        assertEquals(List.of(), NaturalSpawner.mobsAt(level, MobCategory.MONSTER, zone1));
        level.setDayTime(18000);
        assertTrue(names(NaturalSpawner.mobsAt(level, MobCategory.MONSTER, zone1)).contains("minecraft:zombie"));
        // At camp 3's spot no creatures are listed.
        assertEquals(List.of(), NaturalSpawner.mobsAt(level, MobCategory.CREATURE, new BlockPos(5500, 65, 0)));

        assertFalse(cancelled(level, EntityType.ZOMBIE, zone1, MobSpawnType.NATURAL));
        assertTrue(cancelled(level, EntityType.PILLAGER, zone1, MobSpawnType.NATURAL));
        assertTrue(cancelled(level, EntityType.PILLAGER, zone1, MobSpawnType.PATROL));
        assertTrue(cancelled(level, EntityType.PHANTOM, zone1, MobSpawnType.NATURAL));
        // A natural monster spawn at zone1 must be one of the area's aggressive mobs for zone 1.
        Entity spawned = NaturalSpawner.spawnCategoryForPosition(MobCategory.MONSTER, level, zone1);
        assertTrue(names(DeepForestConfig.ENCHANTED_FOREST.aggressiveSpawns(1)).contains(spawned.getType().toString()));
        assertTrue(cancelled(level, EntityType.WANDERING_TRADER, zone1, MobSpawnType.EVENT));
        // set() reloads the configs while the world runs, so the next spawn checks see the change.
        TestWorld.set("common:vanilla_spawns.pillager_patrols", true);
        TestWorld.set("common:vanilla_spawns.wandering_trader", true);
        assertFalse(cancelled(level, EntityType.PILLAGER, zone1, MobSpawnType.PATROL));
        assertFalse(cancelled(level, EntityType.WANDERING_TRADER, zone1, MobSpawnType.EVENT));

        // The first mobs of new chunks are the area's passive mobs of their zone.
        for (int cx = 0; cx < 40; cx++) level.getChunk(cx, 20);
        // Chunks 0 to 39 along chunk z 20 are zone 1, where horses are not listed, so every other
        // mob found must be a sheep.
        List<Entity> mobs = level.getAllEntities().stream().filter(e -> e instanceof Mob && e != spawned).toList();
        assertFalse(mobs.isEmpty());
        mobs.forEach(mob -> assertSame(EntityType.SHEEP, mob.getType()));
    }

    private static boolean cancelled(ServerLevel level, EntityType<? extends Mob> type, BlockPos pos, MobSpawnType spawn) {
        Mob mob = type.create(level);
        mob.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        // Runs the spawn-finalizing event hooks with no spawn data; a handler may mark the mob
        // cancelled.
        EventHooks.finalizeMobSpawn(mob, level, level.getCurrentDifficultyAt(pos), spawn, null);
        return mob.isSpawnCancelled();
    }

    @Test
    void idleHostilesVanishByDay() throws Exception {
        TestWorld world = new TestWorld();
        ServerLevel level = world.forest;
        level.setDayTime(1000);
        // Four zombies: one idle, one named, one hunting the cow, and one at 3, 3 near the origin.
        Mob idle = zombie(level, 60, 60), named = zombie(level, 62, 60), hunting = zombie(level, 64, 60), inCamp = zombie(level, 3, 3);
        named.setCustomName(Component.literal("Bob"));
        Mob cow = EntityType.COW.create(level);
        cow.setPos(66, 65, 60);
        level.addFreshEntity(cow);
        hunting.setTarget(cow);
        // 2400 ticks of day; only the idle zombie must be gone, and the level must record a large
        // smoke particle.
        world.tick(2400);
        assertTrue(idle.isRemoved());
        assertFalse(named.isRemoved() || hunting.isRemoved() || inCamp.isRemoved());
        assertTrue(level.recorded.stream().anyMatch(r -> r.kind().equals("particle") && r.what().toString().equals("minecraft:large_smoke")));
    }

    static Mob zombie(ServerLevel level, double x, double z) {
        Mob mob = EntityType.ZOMBIE.create(level);
        mob.setPos(x + 0.5, 65, z + 0.5);
        level.addFreshEntity(mob);
        return mob;
    }

    @Test
    void sleepingInTheForestMovesTheOverworldClock() throws Exception {
        TestWorld world = new TestWorld();
        world.put(world.forest, 30.5, 65, 30.5);
        world.forest.setDayTime(13000);
        // The forest is at night (13000) while the overworld is at 5000.
        world.host.server.overworld().setDayTime(5000);
        world.player.startSleeping(world.player.blockPosition());
        world.tick(102);
        // After sleeping, the overworld must reach the next morning, 24000, with under 5 ticks of
        // drift.
        assertTrue(world.host.server.overworld().getDayTime() >= 24000 && world.host.server.overworld().getDayTime() < 24005);
    }

    @Test
    void zonesRangesAndConfigLines() throws Exception {
        // Zone edges: 2499 is zone 1 and 2500 zone 2, -5499 on x is still zone 2, 5500 is zone 3,
        // and -9000 on z is zone 4.
        assertEquals(List.of(1, 1, 2, 2, 3, 4), List.of(Zones.zoneAt(0, 0), Zones.zoneAt(2499, 0), Zones.zoneAt(2500, 0),
                Zones.zoneAt(-5499, 10), Zones.zoneAt(5500, 0), Zones.zoneAt(0, -9000)));
        // Parsing normalizes text: "<1-3>" becomes "1-3" and "zone=2" becomes "2".
        assertEquals(List.of("all", "3", "2-4", "4+", "1-3", "2"), List.of("all", "3", "2-4", "4+", "<1-3>", "zone=2").stream()
                .map(text -> Zones.Range.parse(text).toString()).toList());
        // Zero, a reversed range, a non-number and the empty string each yield null.
        for (String bad : new String[] {"0", "4-2", "x", ""}) assertNull(Zones.Range.parse(bad), bad);

        // Invalid lines are dropped: only the emerald ore, the cow and pig spawns, and the zone
        // 2-3 hut remain.
        new TestWorld("ores:ores.ores", List.of("minecraft:emerald_ore, 3, 4, 16, 40, enchanted_forest, 5+", "minecraft:coal_ore, 99, 4, 16, 40",
                "minecraft:coal_ore, 5, 1, 50, 40", "minecraft:iron_ore, 5, 1, 10, 20, nowhere"),
                "common:enchanted_forest.passive", List.of("minecraft:cow", "minecraft:pig, 3, 2", "minecraft:sheep, 0", "minecraft:nothing"),
                "structures:scattered.structures", List.of("deepforest:test_hut, surface, 10, 50", "deepforest:test_hut, rigid, 10, 600", "deepforest:test_hut, surface, 10, 600, zone=2-3"));
        var ores = net.drameto.deepforest.config.OresConfig.ores();
        assertEquals(1, ores.size());
        // The emerald line applies only to the enchanted forest in zone 5 and above.
        assertTrue(ores.get(0).appliesTo(Area.ENCHANTED_FOREST, 5) && !ores.get(0).appliesTo(Area.ENCHANTED_FOREST, 4) && !ores.get(0).appliesTo(Area.FLOWERS, 6));
        var passive = DeepForestConfig.ENCHANTED_FOREST.passiveSpawns(1);
        assertEquals(List.of("minecraft:cow", "minecraft:pig"), names(passive));
        // The cow line uses the defaults 10, 1, 4; pig's 3, 2 sets weight and minimum and keeps
        // the maximum of 4.
        assertEquals(List.of(10, 1, 4, 3, 2, 4), List.of(passive.get(0).getWeight(), passive.get(0).minCount, passive.get(0).maxCount,
                passive.get(1).getWeight(), passive.get(1).minCount, passive.get(1).maxCount));
        var scattered = net.drameto.deepforest.config.StructuresConfig.snapshot().scattered();
        assertEquals(1, scattered.size());
        assertEquals("2-3", scattered.get(0).zones().toString());
    }

    @Test
    void configReloadChangesTheNextLookup() throws Exception {
        // The world is built only to reset and load the configs; the checks read them directly.
        new TestWorld();
        assertFalse(DeepForestConfig.dimensionAllowed(Level.NETHER));
        // Each set reloads at once, so the lookups below see the new values without a restart.
        TestWorld.set("common:enchanted_forest.passive", List.of("minecraft:cow, 5, 1, 1, all"));
        TestWorld.set("common:dimensions.allowed", List.of("minecraft:the_nether"));
        TestWorld.set("client:night_fog.distance", 200);
        assertEquals(128, ClientConfig.NIGHT_FOG_DISTANCE.get()); // out of range: the nearest bound, as NeoForge corrects it
        assertEquals(List.of("minecraft:cow"), names(DeepForestConfig.ENCHANTED_FOREST.passiveSpawns(1)));
        assertTrue(DeepForestConfig.dimensionAllowed(Level.NETHER));
    }
}
