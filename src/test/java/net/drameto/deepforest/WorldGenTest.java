/*
 * Checks generated worlds against expected blocks, heights and logs. The checks cover the
 * dimension setup and the settings codec's validation, block columns, structure planning and
 * /locate, ore height bands, configured feature placement, and biome-modifier filtering. Each test
 * builds its own TestWorld, which resets the configuration files, so a change made in one test
 * does not carry into the next. Small helpers read the chunk generator, the last chat line, the
 * first debug-screen line, and the first column in a 64 by 64 square that matches a test.
 */
package net.drameto.deepforest;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.drameto.deepforest.world.DeepForestChunkGenerator;
import net.drameto.deepforest.world.DeepForestSettings;
import net.drameto.deepforest.world.DeepForestTerrain;

/** Jobs 3-7 and 27: the built-in pack, the terrain, structures, ores, features and the biome authority. */
class WorldGenTest {
    private static DeepForestChunkGenerator generator(ServerLevel level) {
        // The cast throws ClassCastException when the level uses any other generator.
        return (DeepForestChunkGenerator) level.getChunkSource().getGenerator();
    }

    private static String lastChat(TestWorld world) {
        List<String> chat = world.player.connection.sent.stream().filter(p -> p instanceof ClientboundSystemChatPacket)
                .map(p -> ((ClientboundSystemChatPacket) p).content().getString()).toList();
        // Keeps only system chat packets, in send order; with none, get(-1) throws
        // IndexOutOfBoundsException.
        return chat.get(chat.size() - 1);
    }

    @Test
    void builtInPackAddsTheForestOrReplacesTheOverworld() throws Exception {
        TestWorld own = new TestWorld();
        assertInstanceOf(DeepForestChunkGenerator.class, own.host.server.getLevel(ForestDimension.LEVEL).getChunkSource().getGenerator());
        assertFalse(ForestDimension.replacesOverworld(own.host.server));
        TestWorld replaced = new TestWorld("common:world.replace_overworld", true);
        assertTrue(ForestDimension.replacesOverworld(replaced.host.server));
        // With replace_overworld on, the forest level is not created at all.
        assertNull(replaced.host.server.getLevel(ForestDimension.LEVEL));

        var bad = DeepForestSettings.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString("{\"crater_min_width\": 60, \"crater_max_width\": 50}"));
        // parse returns a DataResult; orElseThrow fails the test if max 50 under min 60 were
        // accepted.
        assertEquals("crater_max_width must be >= crater_min_width", bad.error().orElseThrow().message());
        // A surface_y of 999 must be rejected as out of range.
        assertTrue(DeepForestSettings.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString("{\"surface_y\": 999}")).isError());
    }

    @Test
    void terrainColumnsAndBiomes() throws Exception {
        // Chunks are generated on demand as getBlockState reaches them below.
        ServerLevel level = new TestWorld().forest;
        DeepForestChunkGenerator gen = generator(level);
        // A clear spot: grass floor, crust, cavern with its lava sea, bedrock, and the leaf roof above.
        BlockPos clear = findColumn(level, 100, 140, (x, z) -> !level.getBlockState(new BlockPos(x, 70, z)).is(BlockTags.LOGS)
                && level.getBlockState(new BlockPos(x, 86, z)).is(BlockTags.LEAVES));
        // Expected column: grass top at 64, open air above, crust down to 14, cavern air at 13,
        // lava region, bedrock at -64, leaf roof 86 to 92, sky at 93.
        assertTrue(level.getBlockState(clear.atY(64)).is(Blocks.GRASS_BLOCK));
        assertTrue(level.getBlockState(clear.atY(65)).isAir());
        assertFalse(level.getBlockState(clear.atY(14)).isAir());
        assertTrue(level.getBlockState(clear.atY(13)).isAir());
        // y -33 lies under the lava level -32 reported in the debug line, so lava, nether base
        // stone or any block whose name contains "ore" is accepted.
        assertTrue(level.getBlockState(clear.atY(-33)).is(Blocks.LAVA) || level.getBlockState(clear.atY(-33)).is(BlockTags.BASE_STONE_NETHER)
                || level.getBlockState(clear.atY(-33)).getBlock().toString().contains("ore"));
        assertTrue(level.getBlockState(clear.atY(-64)).is(Blocks.BEDROCK));
        for (int y = 86; y <= 92; y++) assertTrue(level.getBlockState(clear.atY(y)).is(BlockTags.LEAVES), "roof " + y);
        assertTrue(level.getBlockState(clear.atY(93)).isAir());
        // A tree: trunk from the floor into the roof; the worldgen heightmaps leave it out.
        BlockPos tree = findColumn(level, 100, 140, (x, z) -> level.getBlockState(new BlockPos(x, 70, z)).is(BlockTags.LOGS));
        // The trunk must run unbroken from 65 up to 85, just under the roof that starts at 86.
        for (int y = 65; y < 86; y++) assertTrue(level.getBlockState(tree.atY(y)).is(BlockTags.LOGS), "trunk " + y);
        // Heightmaps give the first free y: OCEAN_FLOOR_WG ignores the trunk and gives 65, one
        // above the grass at 64.
        assertEquals(65, gen.getBaseHeight(tree.getX(), tree.getZ(), Heightmap.Types.OCEAN_FLOOR_WG, level, level.getChunkSource().randomState()));
        // MOTION_BLOCKING gives 93, one above the top roof leaf at 92.
        assertEquals(93, gen.getBaseHeight(tree.getX(), tree.getZ(), Heightmap.Types.MOTION_BLOCKING, level, level.getChunkSource().randomState()));
        // A crater: open from the surface down to the cavern; the debug line says so.
        BlockPos crater = null;
        // Samples every eighth block over x and z 0 to 892 and stops at the first debug line that
        // mentions a crater.
        for (int x = 0; x < 900 && crater == null; x += 8) for (int z = 0; z < 900 && crater == null; z += 8) {
            if (debug(gen, level, x, z).contains("inside crater")) crater = new BlockPos(x, 64, z);
        }
        assertNotNull(crater);
        // The crater column must be air through every y from 0 to 92, including the crust and roof
        // heights.
        for (int y = 0; y <= 92; y++) assertTrue(level.getBlockState(crater.atY(y)).isAir(), "crater " + y);
        assertTrue(debug(gen, level, clear.getX(), clear.getZ()).startsWith("DeepForest crust 14..64 | lava -32"));
        assertTrue(debug(gen, level, 0, 0).endsWith(" | crater rim 111m"), "the nearest of the craters around"); // not one 240m away
        // The flower ring: open meadow, no trunk and no roof.
        int ring = Zones.FLOWERS_START + 100;
        // ring is 100 blocks past the flower border; only z 0 to 15 on that x are checked, and y
        // 65 is skipped so plants on the grass may stand there.
        for (int z = 0; z < 16; z++) {
            assertTrue(level.getBlockState(new BlockPos(ring, 64, z)).is(Blocks.GRASS_BLOCK));
            for (int y = 66; y < 100; y++) assertTrue(level.getBlockState(new BlockPos(ring, y, z)).isAir());
        }
        assertEquals(Area.FLOWERS, Area.at(level, new BlockPos(ring, 65, 0)));
        assertEquals(Area.ENCHANTED_FOREST, Area.at(level, new BlockPos(0, 65, 0)));
        // At the same x and z, y 65 is the forest and y 0 is the center of the earth, so Area.at
        // depends on height as well.
        assertEquals(Area.CENTER_OF_THE_EARTH, Area.at(level, new BlockPos(0, 0, 0)));
    }

    private static String debug(DeepForestChunkGenerator gen, ServerLevel level, int x, int z) {
        List<String> info = new ArrayList<>();
        // The generator appends lines to info; only the first is returned, sampled at y 64, and an
        // empty list throws.
        gen.addDebugScreenInfo(info, level.getChunkSource().randomState(), new BlockPos(x, 64, z));
        return info.get(0);
    }

    private static BlockPos findColumn(ServerLevel level, int x0, int z0, java.util.function.BiPredicate<Integer, Integer> test) {
        // x is the outer loop, so the match with the lowest x, then the lowest z, wins; the result
        // is always at y 64.
        for (int x = x0; x < x0 + 64; x++) for (int z = z0; z < z0 + 64; z++) if (test.test(x, z)) return new BlockPos(x, 64, z);
        throw new AssertionError("no such column near " + x0 + ", " + z0);
    }

    @Test
    void plannedStructures() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Structure errors are printed to System.err while chunks generate, so it is captured
        // until all 12 by 12 chunks are loaded.
        System.setErr(new PrintStream(log, true));
        TestWorld world = new TestWorld("structures:spawn.template", "deepforest:test_hut", "structures:scattered.structures",
                List.of("minecraft:pillager_outpost, surface, 25, 600, zone=2", "minecraft:no_such_structure, surface, 10, 64"));
        ServerLevel level = world.forest;
        for (int cx = 0; cx < 12; cx++) for (int cz = 0; cz < 12; cz++) level.getChunk(cx, cz);
        // Splitting the captured log on the not-found message gives two parts when it appears
        // exactly once; an occurrence at the very end would give one, since split drops trailing
        // empty strings.
        System.setErr(err);
        // A mistyped id is planned all the same, and its build says so once.
        assertEquals(2, log.toString().split("Structure minecraft:no_such_structure not found").length, log.toString());
        // The spawn template stands at 0, 0, draped over the ground.
        for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++) assertTrue(world.at(level, x, 64, z).is(Blocks.COBBLESTONE), x + "," + z);
        // /locate finds the zone 2 camps on the axes through their markers.
        world.put(level, 0, 65, 0);
        world.host.type(world.player, "/locate structure deepforest:camp_2");
        // The camp is found 2500 blocks from the origin, where zoneAt(2500, 0) is 2.
        assertTrue(lastChat(world).contains("(2500 blocks away)"), lastChat(world));
        // worldgen() is false, so the planned camp is a template, not a Minecraft structure.
        assertFalse(generator(level).structureAt(new BlockPos(2500, 65, 0), level.getChunkSource().randomState()).worldgen(), "a camp is a template");
        // A scattered Minecraft structure in zone 2, started in its chunk and moved onto its planned spot.
        world.put(level, 3000, 65, 100);
        world.host.type(world.player, "/locate structure minecraft:pillager_outpost");
        String found = lastChat(world);
        // The /locate reply holds "[x, ~, z]"; "[3012, ~, 96]" gives x 3012 and z 96.
        String[] at = found.substring(found.indexOf('[') + 1, found.indexOf(']')).split(", ~, ");
        int x = Integer.parseInt(at[0]), z = Integer.parseInt(at[1]);
        assertEquals(2, Zones.zoneAt(x, z));
        // x >> 4 is floor division by 16, so -1 maps to chunk -1, not 0.
        level.getChunk(x >> 4, z >> 4);
        // Takes the first start in that chunk; with none, next() throws NoSuchElementException.
        StructureStart start = level.structureManager().startsIn(new ChunkPos(x >> 4, z >> 4)).values().iterator().next();
        // The box centre must equal the located spot, showing the start was moved onto its planned
        // position.
        assertEquals(x, start.getBoundingBox().getCenter().getX());
        assertEquals(z, start.getBoundingBox().getCenter().getZ());
        assertNotNull(generator(level).structureAt(new BlockPos(x, 65, z), level.getChunkSource().randomState()));
    }

    @Test
    void scatteredStructuresNeverOverlap() throws Exception {
        ServerLevel level = new TestWorld("structures:scattered.structures",
                List.of("minecraft:pillager_outpost, surface, 25, 100", "deepforest:test_hut, surface, 4, 64")).forest;
        java.util.Set<DeepForestTerrain.PlannedStructure> planned = new java.util.HashSet<>();
        // Collects plans from the 24 by 24 chunks around the origin; the set merges plans reported
        // by several chunks.
        for (int cx = -12; cx < 12; cx++) for (int cz = -12; cz < 12; cz++) {
            planned.addAll(generator(level).structuresTouching(new ChunkPos(cx, cz), level.getChunkSource().randomState()));
        }
        // Both kinds must appear several times, or the overlap check below would prove little.
        assertTrue(planned.stream().filter(DeepForestTerrain.PlannedStructure::worldgen).count() > 4);
        assertTrue(planned.stream().filter(s -> s.template().getPath().equals("test_hut")).count() > 4);
        for (var a : planned) for (var b : planned) {
            if (a == b) continue;
            // Minecraft structures count as 25 half-width each, templates as halfX; two templates
            // with halfX 4 need a gap of more than 8 on x or z.
            int reach = (a.worldgen() ? 25 : a.halfX()) + (b.worldgen() ? 25 : b.halfX());
            // halfX is used for both axes, and pairs must be apart on at least one axis.
            assertTrue(Math.abs(a.x() - b.x()) > reach || Math.abs(a.z() - b.z()) > reach, a + " on " + b);
        }
    }

    @Test
    void oresInTheirBandsAndDeepslateVariants() throws Exception {
        ServerLevel level = new TestWorld().forest;
        int coal = 0, deepslateOres = 0;
        // Scans 6 by 4 chunks, 96 by 64 blocks, from y 10 to 74.
        for (int cx = 4; cx < 10; cx++) for (int cz = 4; cz < 8; cz++) {
            for (int x = cx * 16; x < cx * 16 + 16; x++) for (int z = cz * 16; z < cz * 16 + 16; z++) for (int y = 10; y < 75; y++) {
                BlockState state = level.getBlockState(new BlockPos(x, y, z));
                String id = BuiltInRegistries.BLOCK.getKey(state.getBlock()).getPath();
                if (id.equals("coal_ore")) {
                    coal++;
                    assertTrue(y >= 26 && y <= 74, "coal at " + y);
                }
                // Any block whose id starts with deepslate_, ore or not, must lie below 40.
                if (id.startsWith("deepslate_")) {
                    deepslateOres++;
                    assertTrue(y < 40, id + " at " + y);
                }
                if (id.equals("diamond_ore") || id.equals("deepslate_diamond_ore")) assertTrue(y <= 28, "diamond at " + y);
            }
        }
        // Minimum counts keep the test from passing on an area with no ores.
        assertTrue(coal > 50, "coal " + coal);
        assertTrue(deepslateOres > 5, "deepslate ores " + deepslateOres);
    }

    @Test
    void featuresOnTheSurfaceNeverInAStructure() throws Exception {
        TestWorld world = new TestWorld("structures:spawn.template", "deepforest:test_hut",
                "features:features.features", List.of("testmod:marker, 40, surface, enchanted_forest, all"));
        ServerLevel level = world.forest;
        int markers = 0;
        // Checks a 32 by 32 square centred on the spawn template.
        for (int x = -16; x < 16; x++) for (int z = -16; z < 16; z++) {
            // The top non-leaf blocking block; glowstone there must be at 65, on the grass at 64.
            int top = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z) - 1;
            if (level.getBlockState(new BlockPos(x, top, z)).is(Blocks.GLOWSTONE)) {
                markers++;
                assertEquals(65, top);
                // The spawn template covers x and z -1 to 1, so no marker may land there.
                assertFalse(Math.abs(x) <= 1 && Math.abs(z) <= 1, "marker in the structure at " + x + "," + z);
            }
        }
        assertTrue(markers > 20, "markers " + markers);
    }

    @Test
    void authorityUndoesOtherModsBiomeModifiers() throws Exception {
        var biomes = new TestWorld().host.server.registryAccess().registryOrThrow(Registries.BIOME);
        var marker = ResourceLocation.parse("testmod:marker");
        for (String biome : new String[] {"deepforest:enchanted_forest", "deepforest:center_of_the_earth", "deepforest:flowers", "minecraft:plains"}) {
            // Searches every generation step; a placed feature without a registry key never counts
            // as the marker.
            boolean added = biomes.get(ResourceKey.create(Registries.BIOME, ResourceLocation.parse(biome))).getGenerationSettings().features().stream()
                    .flatMap(set -> set.stream()).anyMatch(h -> h.value().feature().unwrapKey().map(k -> k.location().equals(marker)).orElse(false));
            // The marker must be added to the Minecraft biome and to none of the three forest
            // biomes.
            assertEquals(biome.startsWith("minecraft:"), added, biome);
        }
    }
}
