// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.server.level;

import net.minecraft.core.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.dimension.*;
import net.minecraft.world.level.gameevent.*;
import net.minecraft.world.phys.*;
import org.jetbrains.annotations.*;

public class WorldGenRegion implements WorldGenLevel {
    private final ServerLevel level;
    private final ChunkAccess center;

    public WorldGenRegion(ServerLevel level, ChunkAccess center) {
        this.level = level;
        this.center = center;
    }

    public ChunkPos getCenter() { return center.getPos(); }
    @Override public ServerLevel getLevel() { return level; }
    @Override public long getSeed() { return level.getSeed(); }
    /**
     * Any chunk is fetched from the level here, while the game's region serves only chunks near
     * its center and fails on others.
     */
    @Override public LevelChunk getChunk(int x, int z) { return level.getTerrainChunk(x, z); }
    @Override public BlockState getBlockState(BlockPos pos) { return isOutsideBuildHeight(pos) ? net.minecraft.world.level.block.Blocks.AIR.defaultBlockState() : getChunk(pos.getX() >> 4, pos.getZ() >> 4).getBlockState(pos); }
    @Override public int getHeight() { return level.getHeight(); }
    @Override public int getMinBuildHeight() { return level.getMinBuildHeight(); }
    @Override public Holder<Biome> getBiome(BlockPos pos) { return level.getBiome(pos); }
    @Override public int getBrightness(LightLayer layer, BlockPos pos) { return level.getBrightness(layer, pos); }
    @Override public boolean isClientSide() { return false; }
    @Override public RegistryAccess registryAccess() { return level.registryAccess(); }
    @Override public DimensionType dimensionType() { return level.dimensionType(); }
    @Override public RandomSource getRandom() { return level.getRandom(); }
    @Override public void levelEvent(@Nullable Player player, int type, BlockPos pos, int data) {}
    @Override public void scheduleTick(BlockPos pos, Block block, int delay) { level.scheduleTick(pos, block, delay); }
    @Override public void gameEvent(Holder<GameEvent> event, Vec3 pos, GameEvent.Context context) {}
    @Override public void playSound(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}

    /**
     * Writes are not limited to the region's writable area and no block entity is created, unlike
     * the game.
     */
    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (isOutsideBuildHeight(pos)) return false;
        BlockState old = getChunk(pos.getX() >> 4, pos.getZ() >> 4).setBlockState(pos, state, false);
        if (old != null) level.getPoiManager().onBlockStateChange(pos.immutable(), state);
        return old != null;
    }
}
