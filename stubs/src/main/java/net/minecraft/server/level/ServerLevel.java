// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.server.level;

import com.mojang.datafixers.util.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.village.poi.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.dimension.*;
import net.minecraft.world.level.gameevent.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.level.levelgen.blending.*;
import net.minecraft.world.level.levelgen.structure.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.level.*;
import net.neoforged.neoforge.event.tick.*;
import org.jetbrains.annotations.*;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final long seed;
    private final ServerChunkCache chunkSource;
    private final ChunkGeneratorStructureState structureState;
    private final StructureManager structureManager = new StructureManager();
    private final PoiManager poiManager = new PoiManager();
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<Long> decorated = new HashSet<>();
    private final List<Object[]> scheduled = new ArrayList<>();
    private BlockPos sharedSpawn = BlockPos.ZERO;
    public int randomTickSpeed = 3;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, LevelStem stem, long seed) {
        super(dimension, stem.type(), false);
        this.server = server;
        this.seed = seed;
        RandomState randomState = RandomState.create(seed);
        this.chunkSource = new ServerChunkCache(stem.generator(), randomState);
        this.structureState = stem.generator().createState(null, randomState, seed);
        // The shared spawn is fixed at column 0, 0 at the generator's spawn height; Minecraft
        // searches for a suitable spawn position.
        this.sharedSpawn = new BlockPos(0, stem.generator().getSpawnHeight(this), 0);
    }

    @Override public MinecraftServer getServer() { return server; }
    @Override public ServerLevel getLevel() { return this; }
    @Override public long getSeed() { return seed; }
    @Override public RegistryAccess registryAccess() { return server.registryAccess(); }
    public ServerChunkCache getChunkSource() { return chunkSource; }
    public StructureManager structureManager() { return structureManager; }
    public PoiManager getPoiManager() { return poiManager; }
    @Override public List<ServerPlayer> players() { return players; }
    public BlockPos getSharedSpawnPos() { return sharedSpawn; }
    public Difficulty getDifficulty() { return server.getDifficulty(); }
    /**
     * Only the base difficulty is used; Minecraft's local difficulty also weighs day time, chunk
     * inhabited time and moon phase.
     */
    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) { return new DifficultyInstance(getDifficulty()); }

    @Override
    public Holder<Biome> getBiome(BlockPos pos) {
        int y = Mth.clamp(pos.getY(), getMinBuildHeight(), getMaxBuildHeight() - 1);
        return chunkSource.getGenerator().getBiomeSource().getNoiseBiome(QuartPos.fromBlock(pos.getX()), QuartPos.fromBlock(y), QuartPos.fromBlock(pos.getZ()), null);
    }

    public LevelChunk getTerrainChunk(int x, int z) {
        long key = ChunkPos.asLong(x, z);
        LevelChunk chunk = chunks.get(key);
        if (chunk == null) {
            chunk = new LevelChunk(this, new ChunkPos(x, z));
            // Only noise fills the chunk: no surface or carver step runs, unlike Minecraft's
            // generation stages.
            chunkSource.getGenerator().fillFromNoise(Blender.empty(), chunkSource.randomState(), structureManager, chunk).join();
            chunk.primeHeightmaps();
            chunks.put(key, chunk);
        }
        return chunk;
    }

    @Override
    public LevelChunk getChunk(int x, int z) {
        LevelChunk chunk = getTerrainChunk(x, z);
        if (decorated.add(ChunkPos.asLong(x, z))) {
            WorldGenRegion region = new WorldGenRegion(this, chunk);
            chunkSource.getGenerator().applyBiomeDecoration(region, chunk, structureManager);
            // Structure starts are created after features are placed, and the region spans just
            // this chunk, whereas Minecraft creates starts first and decorates with neighbouring
            // chunks present.
            chunkSource.getGenerator().createStructures(registryAccess(), structureState, structureManager, chunk, server.getStructureManager());
            chunkSource.getGenerator().spawnOriginalMobs(region);
        }
        return chunk;
    }

    @Override
    protected void onBlockStateChange(BlockPos pos, BlockState old, BlockState state) {
        poiManager.onBlockStateChange(pos, state);
    }

    @Override
    public void scheduleTick(BlockPos pos, Block block, int delay) {
        // One pending tick per position and block, as in the game.
        if (scheduled.stream().noneMatch(tick -> tick[0].equals(pos) && tick[1] == block)) {
            scheduled.add(new Object[] {pos.immutable(), block, gameTime + delay});
        }
    }

    @Override
    public void gameEvent(Holder<GameEvent> event, Vec3 pos, GameEvent.Context context) {
        NeoForge.EVENT_BUS.post(new VanillaGameEvent(this, event, pos, context));
    }

    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        recorded.add(new Recorded("particle", particle, new Vec3(x, y, z)));
        // Nothing is sent to players and the requested count comes back, where Minecraft returns
        // how many players received the particles.
        return count;
    }

    public @Nullable Pair<BlockPos, Holder<Structure>> findNearestMapStructure(Holder<Structure> structure, BlockPos pos, int radius) {
        return chunkSource.getGenerator().findNearestMapStructure(this, HolderSet.direct(structure), pos, radius, false);
    }

    public void addDuringTeleport(Entity entity) {
        entities.add(entity);
        if (entity instanceof ServerPlayer player && !players.contains(player)) players.add(player);
    }

    public void addNewPlayer(ServerPlayer player) {
        addFreshEntity(player);
        players.add(player);
    }

    @Override
    public void removeEntity(Entity entity) {
        players.remove(entity);
        super.removeEntity(entity);
    }

    public void tick(BooleanSupplier hasTime) {
        NeoForge.EVENT_BUS.post(new LevelTickEvent.Pre(this));
        gameTime++;
        dayTime++;
        for (Iterator<Object[]> it = List.copyOf(scheduled).iterator(); it.hasNext(); ) {
            Object[] tick = it.next();
            if ((long) tick[2] > gameTime) continue;
            scheduled.remove(tick);
            BlockState state = getBlockState((BlockPos) tick[0]);
            if (state.is((Block) tick[1])) state.tick(this, (BlockPos) tick[0], random);
        }
        for (LevelChunk chunk : List.copyOf(chunks.values())) {
            if (!decorated.contains(chunk.getPos().toLong())) continue;
            LevelChunkSection[] sections = chunk.getSections();
            for (int i = 0; i < sections.length; i++) {
                if (sections[i].hasOnlyAir()) continue;
                for (int n = 0; n < randomTickSpeed; n++) {
                    int x = random.nextInt(16), y = random.nextInt(16), z = random.nextInt(16);
                    BlockState state = sections[i].getBlockState(x, y, z);
                    // Fluid states are not random-ticked here, unlike Minecraft.
                    if (state.isRandomlyTicking()) {
                        state.randomTick(this, new BlockPos(chunk.getPos().getMinBlockX() + x, ((getMinSection() + i) << 4) + y, chunk.getPos().getMinBlockZ() + z), random);
                    }
                }
            }
        }
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved() && entity.level() == this) entity.tick();
        }
        // Every player, spectators included, must have slept 100 ticks; Minecraft leaves out
        // spectators and applies the sleeping-percentage gamerule.
        if (!players.isEmpty() && players.stream().allMatch(p -> p.isSleeping() && p.getSleepTimer() >= 100)) {
            long morning = dayTime + 24000L - Math.floorMod(dayTime, 24000L);
            setDayTime(NeoForge.EVENT_BUS.post(new SleepFinishedTimeEvent(this, morning, dayTime)).getNewTime());
            players.forEach(ServerPlayer::stopSleeping);
        }
        NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(this));
    }
}
