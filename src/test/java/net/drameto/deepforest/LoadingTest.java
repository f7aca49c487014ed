/*
 * Tests that building the mod registers its blocks, items and other entries, writes its config
 * files, moves an old config file into the new folder, and registers client-side particles,
 * layers, renderers, block colours and a config screen factory. Most checks read global registries
 * or what the host's loader and client recorded after a TestWorld was built.
 */
package net.drameto.deepforest;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.drameto.deepforest.block.ModBlocks;
import net.drameto.deepforest.illusion.HerobrineEntity;
import standin.Host;
import standin.Loader;

/** Jobs 1 and 2: the mod and its client part load through the host's loader. */
class LoadingTest {
    @Test
    void modLoadsItsRegistersAndConfigs() throws Exception {
        TestWorld world = new TestWorld();
        Loader loader = world.host.loader;
        // Each listed block id must be in the block registry; the id is the assertion message.
        for (String block : new String[] {"bedroll", "torch_stake", "gravestone", "forest_portal", "held_light"}) {
            assertTrue(BuiltInRegistries.BLOCK.containsKey(Deepforest.id(block)), block);
        }
        assertSame(ModBlocks.WOODEN_BUCKET.get(), BuiltInRegistries.ITEM.get(Deepforest.id("wooden_bucket")));
        assertNotNull(Deepforest.DEEP_FOREST_GENERATOR.get());
        assertNotNull(Deepforest.CAMP_MARKER.get());
        assertNotNull(ForestPortal.POI.get());
        // Five configs are registered, and every file listed in TestWorld.FILES exists under
        // config/deepforest as a .toml file.
        assertEquals(5, loader.container.configs.size());
        for (String file : TestWorld.FILES) {
            assertTrue(Files.isRegularFile(TestWorld.GAME.resolve("config/deepforest/" + file + ".toml")), file);
        }
    }

    @Test
    void oldConfigsMoveToTheirNewPlace() throws Exception {
        // A fresh game directory holds only the old single file, deepforest-common.toml, with one
        // setting in it.
        Path game = Files.createTempDirectory("deepforest-game");
        Files.createDirectories(game.resolve("config"));
        Files.writeString(game.resolve("config/deepforest-common.toml"), "[world]\nreplace_overworld = true\n");
        // The loader and game directory are set before the mod is built, because its constructor
        // handles the configs.
        Host.loader(TestWorld.GAME);
        FMLPaths.setGameDir(game);
        try {
            IEventBus bus = BusBuilder.builder().build();
            new Deepforest(bus, new ModContainer(Deepforest.MODID, bus));
        } finally {
            // Restores the shared game directory even if construction fails, so later tests do not
            // use the temporary folder.
            FMLPaths.setGameDir(TestWorld.GAME);
        }
        // The old file is gone and its setting now sits in config/deepforest/common.toml.
        assertFalse(Files.exists(game.resolve("config/deepforest-common.toml")));
        assertTrue(Files.readString(game.resolve("config/deepforest/common.toml")).contains("replace_overworld = true"));
    }

    @Test
    void clientRegistersItsParts() throws Exception {
        TestWorld world = new TestWorld();
        var client = world.host.client;
        assertTrue(client.particleEngine.providers.containsKey(ModParticles.FOG_WISP.get()));
        assertTrue(client.particleEngine.providers.containsKey(ModParticles.FOREST_PORTAL.get()));
        // Exactly four layers use the deepforest namespace.
        assertEquals(4, client.layers.keySet().stream().filter(id -> id.getNamespace().equals("deepforest")).count());
        assertTrue(client.renderers.renderers.containsKey(HerobrineEntity.HEROBRINE.get()));
        assertTrue(client.blockColors.colors.containsKey(Blocks.COMPOSTER));
        assertTrue(world.host.loader.container.extensionPoints.containsKey(IConfigScreenFactory.class));
    }
}
