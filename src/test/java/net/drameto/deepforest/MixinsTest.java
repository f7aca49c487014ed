/*
 * Tests the behaviour the host's mixins add: the spawn height when the forest replaces the
 * overworld, and how the forest's level stem affects world lifecycle stability.
 */
package net.drameto.deepforest;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;

import com.mojang.serialization.Lifecycle;

import org.junit.jupiter.api.Test;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.PlayerRespawnLogic;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.WorldDimensions;

/** Jobs 25 and 26, and the mixins the host applies. */
class MixinsTest {
    @Test
    void respawnOnTheForestFloorNotTheCanopy() throws Exception {
        TestWorld world = new TestWorld("common:world.replace_overworld", true);
        ServerLevel level = world.host.server.overworld();
        // In the replaced overworld, the player starts on the forest floor at y 65.
        assertEquals(65, world.player.getBlockY());
        // Under the roof, the host's respawn logic answers with the forest floor.
        assertEquals(65, PlayerRespawnLogic.getSpawnPosInChunk(level, new ChunkPos(6, 9)).getY());
        // A vanilla level keeps the host's own answer.
        assertEquals(64, PlayerRespawnLogic.getSpawnPosInChunk(new TestWorld().host.server.overworld(), new ChunkPos(6, 9)).getY());
    }

    @Test
    void forestStemIsNoExtraDimensionAndStable() throws Exception {
        TestWorld world = new TestWorld();
        assertSame(Lifecycle.stable(), world.host.lifecycle);
        var stems = world.host.server.registryAccess().registryOrThrow(Registries.LEVEL_STEM);
        LevelStem forest = stems.get(ForestDimension.STEM);
        // The forest stem counts as stable only under its own key; the same stem under another key
        // is experimental, so the check depends on the key.
        assertSame(Lifecycle.stable(), WorldDimensions.checkStability(ForestDimension.STEM, forest));
        ResourceKey<LevelStem> other = ResourceKey.create(Registries.LEVEL_STEM, ResourceLocation.parse("othermod:other"));
        assertSame(Lifecycle.experimental(), WorldDimensions.checkStability(other, forest));
        MappedRegistry<LevelStem> withAnother = new MappedRegistry<>(Registries.LEVEL_STEM);
        withAnother.register(ForestDimension.STEM, forest);
        withAnother.register(other, stems.get(LevelStem.OVERWORLD));
        // A registry with the forest plus one other extra stem still bakes as experimental, so the
        // forest does not hide other added dimensions.
        assertSame(Lifecycle.experimental(), new WorldDimensions(Map.of()).bake(withAnother).lifecycle());
    }
}
