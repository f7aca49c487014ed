package net.drameto.deepforest.world;

import com.mojang.logging.LogUtils;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockIgnoreProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.GravityProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.neoforged.neoforge.server.ServerLifecycleHooks;
import net.drameto.deepforest.LostDiary;
import net.drameto.deepforest.config.StructuresConfig;

import org.slf4j.Logger;

/**
 * Places the planned template structures that touch each chunk, clipped to the chunk,
 * plus the grave of the lost diary.
 *
 * <h2>How we place the structures</h2>
 * - Templates, at the {@link DeepForestTerrain.PlannedStructure} that we planned: either dropped onto the
 *   terrain, or set at their floor height with a foundation filled below.
 * - Planned structures marked as worldgen structures are skipped here.
 */
public class StructuresFeature extends Feature<NoneFeatureConfiguration> {
    private static final Logger LOGGER = LogUtils.getLogger();

    /** The deepest foundation filled below a template. */
    private static final int MAX_FOUNDATION = 12;

    /** Template ids already reported (a broken entry prints a single line per boot). */
    private static final Set<ResourceLocation> reported = ConcurrentHashMap.newKeySet();

    public StructuresFeature() {
        super(NoneFeatureConfiguration.CODEC);
    }

    /**
     * Structure id → its properties for the terrain. For the registered structures, their own spawn
     * overrides; for the templates, their size and their saved mobs. Ids that are neither are left out.
     */
    public static Map<ResourceLocation, DeepForestTerrain.StructureInfo> structureInfo(
            StructuresConfig.Rules rules) {
        Map<ResourceLocation, DeepForestTerrain.StructureInfo> out = new HashMap<>();
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // With no running server there is nothing to look up, so the map is empty.
        if (server == null) return out;
        Registry<Structure> vanilla = server.registryAccess().registryOrThrow(Registries.STRUCTURE);

        // The spawn entry may be absent. distinct resolves each id once, even if it is listed in
        // several lists.
        Stream.of(Stream.ofNullable(rules.spawn()), rules.camps().stream(), rules.scattered().stream())
                .flatMap(it -> it)
                .map(StructuresConfig.Entry::template)
                .distinct()
                .forEach(id -> {
                    // A registered structure takes precedence over a template of the same id,
                    // except for camp markers.
                    Structure s = vanilla.get(id);
                    // A camp marker only names the camps of a zone for /locate: its camp is a template.
                    if (s != null && !(s instanceof CampMarker)) {
                        // Registered structures report a size of 0×0. The final true marks them as
                        // worldgen structures, which place() skips.
                        out.put(id, new DeepForestTerrain.StructureInfo(0, 0, ownSpawns(s), true));
                    } else {
                        // An id that is neither a structure nor a template gets no entry.
                        server.getStructureManager().get(id).ifPresent(t -> out.put(id,
                                new DeepForestTerrain.StructureInfo(
                                        t.getSize().getX(), t.getSize().getZ(), savedMobs(t), false)));
                    }
                });
        return out;
    }

    private static List<MobSpawnSettings.SpawnerData> ownSpawns(Structure structure) {
        return structure.spawnOverrides().values().stream()
                .flatMap(override -> override.spawns().unwrap().stream()).toList();
    }

    /**
     * The mob types saved in the template's entities (all but MISC), each as a spawn entry.
     */
    private static List<MobSpawnSettings.SpawnerData> savedMobs(StructureTemplate template) {
        // Saving into a fresh tag exposes the template's entity list. Each entity's type id sits
        // under "nbt".
        ListTag entities = template.save(new CompoundTag()).getList("entities", Tag.TAG_COMPOUND);
        // LinkedHashSet drops duplicate types and keeps first-seen order.
        Set<EntityType<?>> mobs = new LinkedHashSet<>();
        for (int i = 0; i < entities.size(); i++) {
            String id = entities.getCompound(i).getCompound("nbt").getString("id");
            // Unknown ids and MISC-category types, such as item frames, are skipped.
            EntityType.byString(id)
                    .filter(type -> type.getCategory() != MobCategory.MISC)
                    .ifPresent(mobs::add);
        }
        // Each mob gets weight 10 and groups of 1 to 2.
        return mobs.stream().map(type -> new MobSpawnSettings.SpawnerData(type, 10, 1, 2)).toList();
    }

    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> ctx) {
        if (!(ctx.chunkGenerator() instanceof DeepForestChunkGenerator gen)) return false;
        WorldGenLevel level = ctx.level();
        ServerLevel server = level.getLevel();
        RandomState randomState = server.getChunkSource().randomState();
        ChunkPos pos = new ChunkPos(ctx.origin());
        // The box spans the full build height, so templates are clipped only at the chunk's sides.
        BoundingBox chunkBox = new BoundingBox(pos.getMinBlockX(), level.getMinBuildHeight(), pos.getMinBlockZ(),
                pos.getMaxBlockX(), level.getMaxBuildHeight() - 1, pos.getMaxBlockZ());

        boolean placed = false;
        for (DeepForestTerrain.PlannedStructure structure : gen.structuresTouching(pos, randomState)) {
            if (structure.worldgen()) continue; // worldgen structures are not built here
            placed |= build(ctx, gen, randomState, structure, chunkBox);
        }
        // The grave of the lost diary, if the spawn structure gives one
        BlockPos grave = LostDiary.gravePos(gen.spawnStructure(randomState));
        if (grave != null) placed |= buildGrave(level, grave, chunkBox);
        return placed;
    }

    /**
     * The grave of the lost diary: the {@code LostDiary.GRAVE} template, centered on the given position and
     * dropped onto the terrain, placed with a random from the world seed alone.
     */
    private static boolean buildGrave(WorldGenLevel level, BlockPos pos, BoundingBox chunkBox) {
        Optional<StructureTemplate> found = level.getLevel().getServer()
                .getStructureManager().get(LostDiary.GRAVE);
        if (found.isEmpty()) return false;

        StructureTemplate template = found.get();
        Vec3i size = template.getSize();
        // This centers the template on pos: a width of 5 shifts the origin by -2.
        BlockPos origin = pos.offset(-size.getX() / 2, 0, -size.getZ() / 2);
        // The GravityProcessor offset of -1 sets each column one block into the ground.
        StructurePlaceSettings settings = new StructurePlaceSettings()
                .setBoundingBox(chunkBox)
                // structure blocks are not placed; the grave follows the terrain
                .addProcessor(BlockIgnoreProcessor.STRUCTURE_BLOCK)
                .addProcessor(new GravityProcessor(Heightmap.Types.OCEAN_FLOOR_WG, -1));
        // The box is taken without rotation, matching the unrotated placement below.
        if (!template.getBoundingBox(settings, origin).intersects(chunkBox)) return false;

        // The random depends only on the seed, so every chunk places its slice of the grave with
        // the same draws.
        template.placeInWorld(level, origin, origin, settings,
                RandomSource.create(level.getSeed()), Block.UPDATE_CLIENTS);
        return true;
    }

    private static boolean build(FeaturePlaceContext<NoneFeatureConfiguration> ctx, DeepForestChunkGenerator gen,
                                 RandomState randomState, DeepForestTerrain.PlannedStructure structure,
                                 BoundingBox chunkBox) {
        WorldGenLevel level = ctx.level();
        Optional<StructureTemplate> found = level.getLevel().getServer()
                .getStructureManager().get(structure.template());
        if (found.isEmpty()) {
            // Warn once per missing template; the other entries still generate.
            if (reported.add(structure.template())) {
                LOGGER.warn("[DeepForest] Structure {} not found: it is neither a Minecraft/mod structure nor a template (data/{}/structure/{}.nbt)",
                        structure.template(), structure.template().getNamespace(), structure.template().getPath());
            }
            return false;
        }

        StructureTemplate template = found.get();
        Vec3i size = template.getSize();
        int y = gen.structureFloorY(structure, level, randomState);

        // The template rotates around its own center: with the pivot in the middle, the position is where the structure
        // lands, no matter how long the template is.
        BlockPos pivot = new BlockPos(size.getX() / 2, 0, size.getZ() / 2);
        BlockPos origin = new BlockPos(structure.x(), y, structure.z()).subtract(pivot);

        StructurePlaceSettings settings = new StructurePlaceSettings()
                .setRotation(structure.rotation())
                .setRotationPivot(pivot)
                .setBoundingBox(chunkBox)
                // structure blocks of the template are not placed
                .addProcessor(BlockIgnoreProcessor.STRUCTURE_BLOCK);

        // On the surface, a structure that follows the terrain is dropped onto the ground column by column.
        // Otherwise it stays at its floor height and gets a foundation below its footprint in this chunk:
        // dirt on the surface, netherrack below the crust.
        if (structure.followTerrain() && structure.layer() == StructuresConfig.Layer.SURFACE) {
            // Only surface structures that follow the terrain sink column by column. Everything
            // else keeps its floor height.
            settings.addProcessor(new GravityProcessor(Heightmap.Types.OCEAN_FLOOR_WG, -1));
        } else {
            BlockState foundation = structure.layer() == StructuresConfig.Layer.SURFACE
                    ? Blocks.DIRT.defaultBlockState()
                    : Blocks.NETHERRACK.defaultBlockState();

            // This box includes the rotation, so the foundation matches the rotated footprint.
            BoundingBox box = template.getBoundingBox(settings, origin);
            if (box.intersects(chunkBox)) {
                // The footprint is clipped to this chunk in x and z. Its y range is unused,
                // because the fill starts from y.
                fillFoundation(level, new BoundingBox(
                        Math.max(box.minX(), chunkBox.minX()), box.minY(),
                        Math.max(box.minZ(), chunkBox.minZ()),
                        Math.min(box.maxX(), chunkBox.maxX()), box.maxY(),
                        Math.min(box.maxZ(), chunkBox.maxZ())), y, foundation);
            }
        }

        // A deterministic random per structure: the seed of the world + its position always gives the same result.
        RandomSource random = RandomSource.create(level.getSeed()
                ^ structure.x() * 341873128712L ^ structure.z() * 132897987541L);
        template.placeInWorld(level, origin, origin, settings, random, Block.UPDATE_CLIENTS);
        return true;
    }

    /**
     * From just below the floor downwards, fills each column of the footprint through replaceable or fluid
     * blocks, at most {@link #MAX_FOUNDATION} deep, stopping at the first solid block.
     */
    private static void fillFoundation(WorldGenLevel level, BoundingBox footprint,
                                       int baseY, BlockState block) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int x = footprint.minX(); x <= footprint.maxX(); x++) {
            for (int z = footprint.minZ(); z <= footprint.maxZ(); z++) {
                // The fill covers baseY-1 down to baseY-MAX_FOUNDATION inclusive, which is 12
                // blocks.
                for (int y = baseY - 1; y >= baseY - MAX_FOUNDATION; y--) {
                    BlockState present = level.getBlockState(pos.set(x, y, z));
                    // A waterlogged block holds fluid, so it is overwritten too. The column stops
                    // at the first block that is neither replaceable nor fluid.
                    if (!present.canBeReplaced() && present.getFluidState().isEmpty()) break;
                    // UPDATE_CLIENTS sends no neighbour updates during the fill.
                    level.setBlock(pos, block, Block.UPDATE_CLIENTS);
                }
            }
        }
    }
}
