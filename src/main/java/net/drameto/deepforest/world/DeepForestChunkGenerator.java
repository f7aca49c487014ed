package net.drameto.deepforest.world;

import com.mojang.datafixers.util.Pair;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.SectionPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.LegacyRandomSource;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.RandomSupport;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.drameto.deepforest.config.StructuresConfig;
import net.drameto.deepforest.spawn.AreaSpawns;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

/**
 * The whole deep forest.
 *
 * <p>Nothing of the land lives here. {@link DeepForestTerrain} plans it, and
 * everything this class does is read that plan.
 */
public class DeepForestChunkGenerator extends ChunkGenerator {

    /**
     * A missing "settings" field decodes to DeepForestSettings.DEFAULT.
     */
    public static final MapCodec<DeepForestChunkGenerator> CODEC =
        RecordCodecBuilder.mapCodec(instance -> instance.group(
            BiomeSource.CODEC.fieldOf("biome_source").forGetter(ChunkGenerator::getBiomeSource),
            DeepForestSettings.CODEC.optionalFieldOf("settings", DeepForestSettings.DEFAULT)
                .forGetter(DeepForestChunkGenerator::settings)
        ).apply(instance, instance.stable(DeepForestChunkGenerator::new)));

    private static final Logger LOGGER = LogUtils.getLogger();

    /** How far below the surface the forest-floor search may go. */
    private static final int MAX_SPAWN_DEPTH = 8;

    /**
     * How close a requested spawn column must be to the shared spawn for the
     * shared spawn to be reused when a spawn structure exists.
     */
    private static final int SPAWN_STRUCTURE_REACH = 32;

    /**
     * Set while {@link #createStructures} generates a structure, so height
     * queries leave the tree canopy out of the column.
     */
    private static final ThreadLocal<Boolean> GROUND_ONLY = new ThreadLocal<>();

    /** Structures that refused a spot, so the warning is logged only once per structure. */
    private static final Set<ResourceLocation> refused =
        ConcurrentHashMap.newKeySet();

    private final DeepForestSettings settings;

    /**
     * The plan — one instance shared by every lookup and many worker threads.
     * Rebuilt whenever the {@code randomState} differs from the one it was
     * built from.
     */
    private volatile DeepForestTerrain terrain;

    public DeepForestChunkGenerator(BiomeSource biomeSource, DeepForestSettings settings) {
        super(biomeSource);
        this.settings = settings;
    }

    public DeepForestSettings settings() {
        return this.settings;
    }

    /** True when this level runs the deep forest, whatever dimension holds it. */
    public static boolean isDeepForest(ServerLevel level) {
        return level.getChunkSource().getGenerator() instanceof DeepForestChunkGenerator;
    }

    /** The terrain under the settings this generator was built with. */
    private DeepForestTerrain terrain(RandomState randomState) {
        // Read the volatile field once so the check and the return use the same plan. Two threads
        // may both see a stale plan and build their own; the last one assigned stays, and each
        // caller still gets a plan built from its own randomState. The plans are compared by
        // identity, not by equality.
        DeepForestTerrain t = terrain;
        // The flower fields come from the biome source when it is the deep
        // forest one; any other source has none.
        if (t == null || t.randomState() != randomState) {
            // The structure rules are snapshotted only when the plan is rebuilt. Later config
            // changes take effect only once a different randomState arrives.
            StructuresConfig.Rules structures = StructuresConfig.snapshot();
            DeepForestTerrain.FlowerFields flowerFields = biomeSource instanceof DeepForestBiomeSource deep
                ? deep::flowerFieldDepth : DeepForestTerrain.FlowerFields.NONE;
            t = new DeepForestTerrain(settings, randomState, structures,
                StructuresFeature.structureInfo(structures), flowerFields);
            terrain = t;
        }
        return t;
    }

    /** The spawn structure, or {@code null} when the plan has none. */
    @Nullable
    public DeepForestTerrain.PlannedStructure spawnStructure(RandomState randomState) {
        return terrain(randomState).spawnStructure();
    }

    /**
     * Planted structures that stand on this chunk — see {@link
     * DeepForestTerrain#structuresTouching}.
     */
    public List<DeepForestTerrain.PlannedStructure> structuresTouching(
            ChunkPos chunk, RandomState randomState) {
        return terrain(randomState).structuresTouching(chunk);
    }

    /** The structure at this position, if anything stands there. */
    @Nullable
    public DeepForestTerrain.PlannedStructure structureAt(BlockPos pos, RandomState randomState) {
        return terrain(randomState).structureAt(pos.getX(), pos.getY(), pos.getZ());
    }

    /**
     * The floor height of {@code structure} within the build limits of
     * {@code level}. See {@link DeepForestTerrain#structureFloorY}.
     */
    public int structureFloorY(DeepForestTerrain.PlannedStructure structure, LevelHeightAccessor level,
            RandomState randomState) {
        return terrain(randomState).structureFloorY(structure, level.getMinBuildHeight(), level.getHeight());
    }

    // region structures

    /**
     * Answers {@code /locate structure} from the world's plan.
     */
    @Nullable
    @Override
    public Pair<BlockPos, Holder<Structure>> findNearestMapStructure(ServerLevel level,
            HolderSet<Structure> structures, BlockPos pos, int searchRadius, boolean skipKnownStructures) {
        DeepForestTerrain t = terrain(level.getChunkSource().randomState());
        Pair<BlockPos, Holder<Structure>> best = null;
        double bestDistance = Double.MAX_VALUE;

        for (Holder<Structure> holder : structures) {
            List<DeepForestTerrain.PlannedStructure> candidates;
            // A camp marker stands for all the camps of its zone; any other
            // structure is looked up by its key.
            if (holder.value() instanceof CampMarker marker) {
                // Camps of the zone are taken without any radius limit.
                candidates = t.campsOfZone(marker.zone());
            } else {
                DeepForestTerrain.PlannedStructure nearest = holder.unwrapKey()
                    .map(key -> t.nearest(key.location(), pos.getX(), pos.getZ(), searchRadius * 16))
                    .orElse(null);
                candidates = nearest == null ? List.of() : List.of(nearest);
            }

            for (DeepForestTerrain.PlannedStructure structure : candidates) {
                // Only horizontal distance counts. With the strict <, an equal distance keeps the
                // earlier match.
                double distance = Math.hypot(structure.x() - pos.getX(), structure.z() - pos.getZ());
                if (distance < bestDistance) {
                    bestDistance = distance;
                    // The reported Y is always the configured surface, not the structure's real
                    // floor.
                    best = Pair.of(new BlockPos(structure.x(), settings.surfaceY(), structure.z()), holder);
                }
            }
        }
        return best;
    }

    @Override
    public void createStructures(RegistryAccess registryAccess, ChunkGeneratorStructureState state,
            StructureManager structureManager, ChunkAccess chunk, StructureTemplateManager manager) {
        RandomState randomState = state.randomState();
        List<DeepForestTerrain.PlannedStructure> advancing = terrain(randomState).worldgenStartsIn(chunk.getPos());
        if (advancing.isEmpty()) return;
        Registry<Structure> structures = registryAccess.registryOrThrow(Registries.STRUCTURE);
        SectionPos section = SectionPos.bottomOf(chunk);

        for (DeepForestTerrain.PlannedStructure spot : advancing) {
            Structure structure = structures.get(spot.template());
            // Only place what the plan holds, and only once per chunk section.
            if (structure == null || structureManager.getStartForStructure(section, structure, chunk) != null) continue;

            // Set on this thread only, so the height queries that generate makes back into this
            // generator leave the canopy out. The finally clears it even when generate throws, so
            // a reused worker thread is not left in ground-only mode.
            GROUND_ONLY.set(true);
            StructureStart start;
            try {
                start = structure.generate(registryAccess, this, biomeSource, randomState,
                    manager, state.getLevelSeed(), chunk.getPos(), 0, chunk, biome -> true);
            } finally {
                GROUND_ONLY.remove();
            }

            // A structure may still refuse the spot on its own test. Leave the
            // spot empty rather than register an invalid start, and say so
            // once per structure.
            if (!start.isValid()) {
                // add returns false once the template is already in the set. The set is static, so
                // each template warns once for the life of the process, across every generator
                // instance.
                if (refused.add(spot.template()))
                    LOGGER.warn("[DeepForest] {} couldn't be built at {}, {}: the structure itself "
                        + "refused the spot (it may need water, or particular surroundings)",
                        spot.template(), spot.x(), spot.z());
                continue;
            }

            // Fit the structure to the spot that was planned for it.
            moveOnto(spot, start, chunk, randomState);
            // Registered only after moveOnto, so the stored start already holds the final piece
            // positions.
            structureManager.setStartForStructure(section, structure, start, chunk);
        }
    }

    /**
     * Moves a generated structure onto its planned spot: horizontally so its
     * bounding box is centred on the spot, and for structures in the
     * {@code CENTER_OF_THE_EARTH} layer vertically so the first piece's bottom
     * sits on the planned floor.
     */
    private void moveOnto(DeepForestTerrain.PlannedStructure spot, StructureStart start,
            LevelHeightAccessor buildLimits, RandomState randomState) {
        List<StructurePiece> pieces = start.getPieces();
        BoundingBox bounds = StructurePiece.createBoundingBox(pieces.stream());
        // For example, a bounds centre at x 100 and a spot at x 108 give dx = 8, and every piece
        // moves 8 east.
        int dx = spot.x() - bounds.getCenter().getX();
        int dz = spot.z() - bounds.getCenter().getZ();
        // The vertical shift is measured from the first piece's bottom, not from the whole
        // bounding box. For example, a planned floor of 10 and a first-piece minY of -5 give dy =
        // 15. Every other layer keeps its generated height.
        int dy = spot.layer() == StructuresConfig.Layer.CENTER_OF_THE_EARTH
            ? structureFloorY(spot, buildLimits, randomState) - pieces.get(0).getBoundingBox().minY() : 0;
        if (dx != 0 || dy != 0 || dz != 0) pieces.forEach(piece -> piece.move(dx, dy, dz));
    }

    // endregion

    @Override
    protected MapCodec<? extends ChunkGenerator> codec() {
        return CODEC;
    }

    /**
     * Structures here are planted from the plan, not from structure sets, so
     * the state is created with none.
     */
    public ChunkGeneratorStructureState createState(HolderLookup<StructureSet> structureSets,
            RandomState randomState, long seed) {
        // With an empty stream, no structure set is ever placed by vanilla placement. Only
        // createStructures puts structures in the world.
        return ChunkGeneratorStructureState.createForFlat(randomState, seed,
            biomeSource, Stream.empty());
    }

    // region generation

    @Override
    public CompletableFuture<ChunkAccess> fillFromNoise(Blender blender, RandomState randomState,
            StructureManager structures, ChunkAccess chunk) {
        return CompletableFuture.supplyAsync(
            Util.wrapThreadWithTaskName("wgen_fill_noise", () -> {
                LevelChunkSection[] sections = chunk.getSections();
                // Every section is acquired before any write and released in the finally, even if
                // fill throws.
                for (LevelChunkSection section : sections) section.acquire();
                try {
                    fill(terrain(randomState), chunk);
                } finally {
                    for (LevelChunkSection section : sections) section.release();
                }
                return chunk;
            }),
            Util.backgroundExecutor());
    }

    private void fill(DeepForestTerrain terrain, ChunkAccess chunk) {
        ChunkPos chunkPos = chunk.getPos();
        int baseY = chunk.getMinBuildHeight();
        // Reused for every column, with index i standing for y = baseY + i. sampleColumn must fill
        // every entry, because a null would fail at isAir.
        BlockState[] stack = new BlockState[chunk.getHeight()];
        // One neighbourhood for the whole chunk, from its first to its last
        // block coordinates inclusive.
        DeepForestTerrain.Neighbourhood neighbourhood = terrain.near(chunkPos.getMinBlockX(),
            chunkPos.getMinBlockZ(), chunkPos.getMaxBlockX(), chunkPos.getMaxBlockZ());

        Heightmap oceanFloor = chunk.getOrCreateHeightmapUnprimed(Heightmap.Types.OCEAN_FLOOR_WG);
        Heightmap surface = chunk.getOrCreateHeightmapUnprimed(Heightmap.Types.WORLD_SURFACE_WG);

        for (int localX = 0; localX < 16; localX++) {
            for (int localZ = 0; localZ < 16; localZ++) {
                terrain.sampleColumn(chunkPos.getMinBlockX() + localX, chunkPos.getMinBlockZ() + localZ,
                    neighbourhood, baseY, stack);
                for (int i = 0; i < stack.length; i++) {
                    BlockState state = stack[i];
                    // Sections start as air, so skipping air leaves the block unchanged and keeps
                    // the heightmaps untouched.
                    if (state.isAir()) continue;
                    int y = baseY + i;
                    // y & 15 gives the y inside the section and also holds for negative y: -1
                    // gives 15, -64 gives 0. Locking is skipped because the sections were already
                    // acquired in fillFromNoise.
                    chunk.getSection(chunk.getSectionIndex(y)).setBlockState(localX, y & 15, localZ, state, false);
                    // Trees are kept out of the worldgen heightmaps.
                    if (!isTree(state)) {
                        oceanFloor.update(localX, y, localZ, state);
                        surface.update(localX, y, localZ, state);
                    }
                }
            }
        }
    }

    /**
     * One column of the world, bottom first, from the shared {@link
     * DeepForestTerrain} plan.
     *
     * <p>{@code groundOnly} replaces leaves and logs with air, so height
     * queries land on the ground instead of on the trees.
     */
    private BlockState[] sampleColumn(int x, int z, LevelHeightAccessor level, RandomState randomState,
            boolean groundOnly) {
        DeepForestTerrain terrain = terrain(randomState);
        BlockState[] stack = new BlockState[level.getHeight()];
        // The neighbourhood covers this single column only.
        terrain.sampleColumn(x, z, terrain.near(x, z, x, z), level.getMinBuildHeight(), stack);
        if (groundOnly) {
            for (int i = 0; i < stack.length; i++) {
                if (isTree(stack[i])) stack[i] = Blocks.AIR.defaultBlockState();
            }
        }
        return stack;
    }

    private static boolean isTree(BlockState state) {
        return state.is(BlockTags.LEAVES) || state.is(BlockTags.LOGS);
    }

    @Override
    public int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState randomState) {
        // The ThreadLocal is null when unset; Boolean.TRUE.equals treats that as false.
        boolean survey = Boolean.TRUE.equals(GROUND_ONLY.get());
        // Trees are left out for the two worldgen heightmap types so these answers match what fill
        // writes into those heightmaps.
        boolean ocean = type == Heightmap.Types.OCEAN_FLOOR_WG
            || type == Heightmap.Types.WORLD_SURFACE_WG;
        BlockState[] stack = sampleColumn(x, z, level, randomState, survey || ocean);
        Predicate<BlockState> isOpaque = type.isOpaque();
        int surfaceHeight = level.getMinBuildHeight();
        // The scan runs top-down and answers one above the highest matching block. For example,
        // with a min build height of -64, a match at index 127 gives 64. When no block matches,
        // the answer is the min build height.
        for (int i = stack.length - 1; i >= 0; i--) {
            if (isOpaque.test(stack[i])) {
                surfaceHeight = level.getMinBuildHeight() + i + 1;
                break;
            }
        }
        // While a structure is being placed, never answer below sea level.
        return survey ? Math.max(surfaceHeight, this.getSeaLevel() + 1) : surfaceHeight;
    }

    @Override
    public NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor level, RandomState randomState) {
        return new NoiseColumn(level.getMinBuildHeight(),
            sampleColumn(x, z, level, randomState, Boolean.TRUE.equals(GROUND_ONLY.get())));
    }

    // endregion

    // region spawning

    /**
     * A spawn position for the column {@code x}, {@code z}: the shared spawn
     * when a spawn structure exists and the shared spawn is close by and safe
     * to stand at, otherwise the forest floor of the column.
     */
    @Nullable
    public BlockPos findSurfaceSpawn(ServerLevel level, int x, int z) {
        if (spawnStructure(level.getChunkSource().randomState()) != null) {
            BlockPos sharedSpawn = level.getSharedSpawnPos();
            // The reach is a square, not a circle: each axis may differ by up to 32 blocks.
            if (Math.abs(sharedSpawn.getX() - x) <= SPAWN_STRUCTURE_REACH
                    && Math.abs(sharedSpawn.getZ() - z) <= SPAWN_STRUCTURE_REACH
                    && canStandAt(level, sharedSpawn)) {
                return sharedSpawn;
            }
        }

        return findForestFloor(level, x, z);
    }

    /**
     * Searches the column downward from the top non-leaf motion-blocking
     * height for a full floor with two open blocks above it. Gives up on
     * fluid, on a log, or below {@link #MAX_SPAWN_DEPTH} under the surface.
     */
    @Nullable
    public BlockPos findForestFloor(ServerLevel level, int x, int z) {
        // >> 4 and & 15 also hold for negative coordinates: x = -1 is chunk -1, local x 15. This
        // loads the chunk if needed.
        LevelChunk chunk = level.getChunk(x >> 4, z >> 4);
        int ceiling = chunk.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x & 15, z & 15);
        // Clamped so the search never goes below the build limit.
        int floorY = Math.max(settings.surfaceY() - MAX_SPAWN_DEPTH, level.getMinBuildHeight());
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int y = ceiling; y >= floorY; y--) {
            cursor.set(x, y, z);
            BlockState at = level.getBlockState(cursor);
            // Never spawn in or under fluid.
            if (!at.getFluidState().isEmpty()) return null;
            // A trunk is not a floor.
            if (at.is(BlockTags.LOGS)) return null;
            // The first block with a full top face decides. If the two blocks above it are not
            // open, the search fails instead of going deeper.
            if (Block.isFaceFull(at.getCollisionShape(level, cursor), Direction.UP)) {
                BlockPos feet = cursor.above();
                return isOpen(level, feet) && isOpen(level, feet.above()) ? feet.immutable() : null;
            }
        }
        return null;
    }

    /**
     * Whether a player can stand with their feet at {@code feet}: something
     * solid below, and two open blocks.
     */
    public static boolean canStandAt(ServerLevel level, BlockPos feet) {
        BlockPos ground = feet.below();
        // Any collision shape below counts, which is looser than the full top face findForestFloor
        // requires.
        return !level.getBlockState(ground).getCollisionShape(level, ground).isEmpty()
            && isOpen(level, feet)
            && isOpen(level, feet.above());
    }

    private static boolean isOpen(ServerLevel level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        // Open means no collision and no fluid, so standing water blocks a spawn too.
        return state.getCollisionShape(level, pos).isEmpty() && state.getFluidState().isEmpty();
    }

    // endregion

    @Override
    public void buildSurface(WorldGenRegion level, StructureManager structureManager,
                             RandomState randomState, ChunkAccess chunk) {
        // The surface is already part of the planned terrain.
    }

    @Override
    public void applyCarvers(WorldGenRegion level, long seed, RandomState randomState,
                             BiomeManager biomeManager,
                             StructureManager structureManager, ChunkAccess chunk,
                             GenerationStep.Carving step) {
        // No carvers: the planned terrain shapes the ground on its own.
    }

    // region mobs

    /**
     * Spawns the chunk's initial mobs for the biome {@code AreaSpawns} picks
     * from the biome at the top of the chunk's corner column.
     */
    @Override
    public void spawnOriginalMobs(WorldGenRegion level) {
        ChunkPos chunkPos = level.getCenter();
        Holder<Biome> biome = AreaSpawns.forChunkGeneration(
            level.getBiome(chunkPos.getWorldPosition().atY(level.getMaxBuildHeight() - 1)), chunkPos);
        // The unique seed is overwritten by setDecorationSeed. The rolls therefore depend only on
        // the world seed and the chunk's corner.
        WorldgenRandom random = new WorldgenRandom(new LegacyRandomSource(RandomSupport.generateUniqueSeed()));
        random.setDecorationSeed(level.getSeed(), chunkPos.getMinBlockX(), chunkPos.getMinBlockZ());
        NaturalSpawner.spawnMobsForChunkGeneration(level, biome, chunkPos, random);
    }

    // endregion

    // region heights

    @Override
    public int getSpawnHeight(LevelHeightAccessor level) {
        return settings.surfaceY() + 1;
    }

    @Override
    public int getGenDepth() {
        // With getMinY at -64, this puts the top of the world at 320.
        return 384;
    }

    @Override
    public int getSeaLevel() {
        // One below the surface, so getSpawnHeight (surfaceY + 1) sits two above sea level.
        return settings.surfaceY() - 1;
    }

    @Override
    public int getMinY() {
        return -64;
    }

    // endregion

    @Override
    public void addDebugScreenInfo(List<String> info, RandomState randomState, BlockPos pos) {
        DeepForestTerrain.Neighbourhood here = terrain(randomState).near(pos.getX(), pos.getZ(), pos.getX(), pos.getZ());
        String crater = "";
        double nearest = Double.MAX_VALUE;
        for (DeepForestTerrain.Crater c : here.craters()) {
            // The distance to the rim is negative inside a crater. For example, a crater 30 blocks
            // away with a radius of 40 gives -10, which reads as inside. Only the nearest rim is
            // reported, with the metres cut toward zero.
            double edge = Math.hypot(pos.getX() - c.x(), pos.getZ() - c.z()) - c.radius();
            if (edge >= nearest) continue;
            nearest = edge;
            crater = edge <= 0 ? " | inside crater" : " | crater rim " + (int) edge + "m";
        }
        info.add("DeepForest crust " + settings.crustBottomY() + ".." + settings.surfaceY()
            + " | lava " + settings.lavaLevel() + crater);
    }
}
