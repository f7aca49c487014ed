package net.drameto.deepforest.world;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.MobSpawnSettings.SpawnerData;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.PositionalRandomFactory;
import net.minecraft.world.level.levelgen.RandomState;
import net.drameto.deepforest.Deepforest;
import net.drameto.deepforest.Zones;
import net.drameto.deepforest.config.StructuresConfig;
import net.drameto.deepforest.config.StructuresConfig.Entry;
import net.drameto.deepforest.config.StructuresConfig.Layer;

import org.jetbrains.annotations.Nullable;

/**
 * The plan of the land: the level forest floor over a stone crust, the lava cavern below it,
 * the craters through the crust, the trees and their leaf roof, and where every structure stands.
 *
 * <p>Everything comes from the world seed through the {@link RandomState}'s positional randoms,
 * so any thread, in any order, sees the same world. Decisions per cell are cached; one instance
 * is shared by every worker thread.
 */
public final class DeepForestTerrain {

    /** Spots of its cell a scattered structure tries before the cell stays empty. */
    private static final int ATTEMPTS = 16;

    /** Dirt between the grass and the stone. */
    private static final int DIRT_DEPTH = 3;

    /** The roof stands without trunks close by: its leaves must never decay. */
    private static final BlockState ROOF = Blocks.DARK_OAK_LEAVES.defaultBlockState().setValue(LeavesBlock.PERSISTENT, true);

    /** A Minecraft/mod or template structure, as {@code StructuresFeature} finds it. */
    public record StructureInfo(int sizeX, int sizeZ, List<SpawnerData> mobs, boolean worldgen) {
    }

    /** An id that is neither: planned as a template of no size, so that its build reports it. */
    private static final StructureInfo MISSING = new StructureInfo(0, 0, List.of(), false);

    /** Where the flower meadow lies. */
    public interface FlowerFields {
        /** No meadow anywhere. */
        FlowerFields NONE = (x, z) -> -1;

        /** How deep (x, z) lies in the flower ring, or -1 outside it. */
        int depth(int x, int z);
    }

    /**
     * A structure of the plan, centred on (x, z). A template covers its rotated size
     * ({@code halfX}, {@code halfZ} either side); a Minecraft/mod structure ({@code worldgen})
     * covers the circle of its tree clearance.
     */
    public record PlannedStructure(ResourceLocation template, int x, int z, int halfX, int halfZ,
            Rotation rotation, Layer layer, int clearance, boolean followTerrain, boolean worldgen,
            List<SpawnerData> mobs) {
    }

    /** A hole through the crust, centred on (x, z). */
    public record Crater(int x, int z, double radius) {
    }

    /** What the columns of an area need: the craters, trunks and surface structures around it. */
    public static final class Neighbourhood {
        private final List<Crater> craters;
        private final List<PlannedStructure> structures;
        /** North-west corners of the 2x2 trunks, x then z. */
        private final int[] trunks;

        private Neighbourhood(List<Crater> craters, List<PlannedStructure> structures, int[] trunks) {
            this.craters = craters;
            this.structures = structures;
            this.trunks = trunks;
        }

        /** The craters around the area, whether or not they reach into it. */
        public List<Crater> craters() {
            return craters;
        }
    }

    /** A plannable scattered entry: {@code index} in the config (its random), {@code rank} among these. */
    private record Scattered(int index, int rank, Entry entry, StructureInfo info, int reach, int clearReach,
            Map<Long, Optional<PlannedStructure>> cells) {
    }

    private final DeepForestSettings settings;
    private final RandomState randomState;
    private final StructuresConfig.Rules rules;
    private final FlowerFields flowers;
    private final PositionalRandomFactory craterRandom, treeRandom, cavernRandom, flowerRandom, structureRandom;

    @Nullable
    private final PlannedStructure spawn;
    private final Map<Integer, List<PlannedStructure>> camps = new HashMap<>();
    /** The spawn and the camps, which win over everything scattered. */
    private final List<PlannedStructure> fixed = new ArrayList<>();
    private final List<Scattered> scattered = new ArrayList<>();
    private final Map<Long, Optional<Crater>> craters = new ConcurrentHashMap<>();

    public DeepForestTerrain(DeepForestSettings settings, RandomState randomState, StructuresConfig.Rules rules,
            Map<ResourceLocation, StructureInfo> infos, FlowerFields flowers) {
        this.settings = settings;
        this.randomState = randomState;
        this.rules = rules;
        this.flowers = flowers;
        this.craterRandom = randomState.getOrCreateRandomFactory(Deepforest.id("craters"));
        this.treeRandom = randomState.getOrCreateRandomFactory(Deepforest.id("trees"));
        this.cavernRandom = randomState.getOrCreateRandomFactory(Deepforest.id("cavern"));
        this.flowerRandom = randomState.getOrCreateRandomFactory(Deepforest.id("flowers"));
        this.structureRandom = randomState.getOrCreateRandomFactory(Deepforest.id("structures"));

        Entry spawnEntry = rules.spawn();
        StructureInfo spawnInfo = spawnEntry == null ? null : infos.getOrDefault(spawnEntry.template(), MISSING);
        this.spawn = spawnInfo == null ? null : plan(spawnEntry, spawnInfo, 0, 0, fixedRotation(0, 0));
        if (spawn != null) fixed.add(spawn);
        for (Entry camp : rules.camps()) {
            StructureInfo info = infos.getOrDefault(camp.template(), MISSING);
            int d = Zones.campDistance(camp.zone());
            List<PlannedStructure> four = new ArrayList<>();
            for (int[] axis : new int[][] {{d, 0}, {-d, 0}, {0, d}, {0, -d}}) {
                four.add(plan(camp, info, axis[0], axis[1], fixedRotation(axis[0], axis[1])));
            }
            camps.put(camp.zone(), List.copyOf(four));
            fixed.addAll(four);
        }
        for (int i = 0; i < rules.scattered().size(); i++) {
            Entry entry = rules.scattered().get(i);
            StructureInfo info = infos.getOrDefault(entry.template(), MISSING);
            int reach = info.worldgen() ? entry.treeClearance() : Math.max(info.sizeX(), info.sizeZ()) / 2;
            scattered.add(new Scattered(i, scattered.size(), entry, info, reach,
                Math.max(reach, entry.treeClearance()), new ConcurrentHashMap<>()));
        }
    }

    /** The random state the plan comes from. */
    public RandomState randomState() {
        return randomState;
    }

    /** The spawn structure at (0, 0), or {@code null} when there is none. */
    @Nullable
    public PlannedStructure spawnStructure() {
        return spawn;
    }

    /** The camps of a zone: the spawn structure for zone 1, the four axis camps for zones 2 to 7. */
    public List<PlannedStructure> campsOfZone(int zone) {
        if (zone == 1) return spawn == null ? List.of() : List.of(spawn);
        return camps.getOrDefault(zone, List.of());
    }

    /** The nearest planned structure of this id within {@code radius} blocks of (x, z), or {@code null}. */
    @Nullable
    public PlannedStructure nearest(ResourceLocation template, int x, int z, int radius) {
        List<PlannedStructure> found = new ArrayList<>(fixed);
        for (Scattered entry : scattered) {
            if (entry.entry().template().equals(template))
                collect(entry, x - radius, z - radius, x + radius, z + radius, false, found);
        }
        return found.stream().filter(s -> s.template().equals(template))
            .filter(s -> Math.hypot(s.x() - x, s.z() - z) <= radius)
            .min(Comparator.comparingDouble(s -> Math.hypot(s.x() - x, s.z() - z))).orElse(null);
    }

    /** The Minecraft/mod structures whose centre lies in this chunk. */
    public List<PlannedStructure> worldgenStartsIn(ChunkPos chunk) {
        List<PlannedStructure> out = around(chunk.getMinBlockX(), chunk.getMinBlockZ(),
            chunk.getMaxBlockX(), chunk.getMaxBlockZ(), false, scattered.size());
        out.removeIf(s -> !s.worldgen() || s.x() >> 4 != chunk.x || s.z() >> 4 != chunk.z);
        return out;
    }

    /** Every planned structure whose footprint touches this chunk. */
    public List<PlannedStructure> structuresTouching(ChunkPos chunk) {
        List<PlannedStructure> out = around(chunk.getMinBlockX(), chunk.getMinBlockZ(),
            chunk.getMaxBlockX(), chunk.getMaxBlockZ(), false, scattered.size());
        out.removeIf(s -> !touches(s, 0, chunk.getMinBlockX(), chunk.getMinBlockZ(),
            chunk.getMaxBlockX(), chunk.getMaxBlockZ()));
        return out;
    }

    /** The structure whose footprint and layer hold this position, or {@code null}. */
    @Nullable
    public PlannedStructure structureAt(int x, int y, int z) {
        boolean surface = y >= settings.crustBottomY();
        for (PlannedStructure s : around(x, z, x, z, false, scattered.size())) {
            if ((s.layer() == Layer.SURFACE) == surface && touches(s, 0, x, z, x, z)) return s;
        }
        return null;
    }

    /**
     * The floor a structure stands on, within the build limits: the first block above the
     * grass for {@code SURFACE}, one above the cavern floor at its centre (never in the lava)
     * for {@code CENTER_OF_THE_EARTH}.
     */
    public int structureFloorY(PlannedStructure structure, int minBuildHeight, int height) {
        int y = structure.layer() == Layer.SURFACE ? settings.surfaceY() + 1
            : Math.max(cavernFloor(structure.x(), structure.z()), settings.lavaLevel()) + 1;
        return Math.clamp(y, minBuildHeight, minBuildHeight + height - 1);
    }

    /** Everything the columns from (minX, minZ) to (maxX, maxZ), inclusive, need. */
    public Neighbourhood near(int minX, int minZ, int maxX, int maxZ) {
        // One block wider: a trunk of the area may stick out of it by one.
        List<PlannedStructure> structures = around(minX - 1, minZ - 1, maxX + 1, maxZ + 1, true, scattered.size());
        structures.removeIf(s -> s.layer() != Layer.SURFACE);

        List<Crater> nearCraters = new ArrayList<>();
        int spacing = settings.craterSpacing(), pad = settings.craterMaxWidth() / 2 + 3;
        for (int cx = Math.floorDiv(minX - pad, spacing); cx <= Math.floorDiv(maxX + pad, spacing); cx++) {
            for (int cz = Math.floorDiv(minZ - pad, spacing); cz <= Math.floorDiv(maxZ + pad, spacing); cz++) {
                Crater crater = crater(cx, cz);
                if (crater != null) nearCraters.add(crater);
            }
        }

        List<Integer> trunks = new ArrayList<>();
        spacing = settings.treeSpacing();
        for (int cx = Math.floorDiv(minX, spacing); cx <= Math.floorDiv(maxX, spacing); cx++) {
            for (int cz = Math.floorDiv(minZ, spacing); cz <= Math.floorDiv(maxZ, spacing); cz++) {
                RandomSource random = treeRandom.at(cx, 0, cz);
                int x = cx * spacing + random.nextInt(spacing - 1);
                int z = cz * spacing + random.nextInt(spacing - 1);
                if (x + 1 >= minX && x <= maxX && z + 1 >= minZ && z <= maxZ
                        && growsAt(x, z, nearCraters, structures)) {
                    trunks.add(x);
                    trunks.add(z);
                }
            }
        }
        return new Neighbourhood(List.copyOf(nearCraters), List.copyOf(structures),
            trunks.stream().mapToInt(Integer::intValue).toArray());
    }

    /**
     * One column, bottom first: {@code stack[0]} is at {@code baseY}, and every entry is
     * filled, with air where nothing stands.
     */
    public void sampleColumn(int x, int z, Neighbourhood near, int baseY, BlockState[] stack) {
        Arrays.fill(stack, Blocks.AIR.defaultBlockState());
        int surface = settings.surfaceY(), bottom = settings.crustBottomY();
        int floor = cavernFloor(x, z);
        fill(stack, baseY, baseY, floor, Blocks.NETHERRACK.defaultBlockState());
        fill(stack, baseY, floor + 1, settings.lavaLevel(), Blocks.LAVA.defaultBlockState());
        fill(stack, baseY, baseY, baseY, Blocks.BEDROCK.defaultBlockState());

        for (Crater crater : near.craters) {
            double dx = x - crater.x(), dz = z - crater.z();
            if (dx * dx + dz * dz <= crater.radius() * crater.radius()) return; // open down to the cavern
        }

        // Deepslate in the lower third of the crust, its top and a tuff sheet in it waving a little.
        int wave = (int) Math.round(2 * noise(x, z, 16, 2));
        int deepTop = bottom + settings.crustThickness() / 3 + wave;
        int tuff = bottom + settings.crustThickness() / 8 + wave;
        fill(stack, baseY, bottom, deepTop - 1, Blocks.DEEPSLATE.defaultBlockState());
        fill(stack, baseY, tuff, tuff + 1, Blocks.TUFF.defaultBlockState());
        fill(stack, baseY, deepTop, surface - DIRT_DEPTH - 1, Blocks.STONE.defaultBlockState());
        fill(stack, baseY, surface - DIRT_DEPTH, surface - 1, Blocks.DIRT.defaultBlockState());
        fill(stack, baseY, surface, surface, Blocks.GRASS_BLOCK.defaultBlockState());

        if (flowers.depth(x, z) >= 0) {
            // The meadow: open sky, a flower here and there.
            RandomSource random = flowerRandom.at(x, 0, z);
            if (random.nextInt(12) == 0) {
                Block flower = random.nextBoolean() ? Blocks.POPPY : Blocks.DANDELION;
                fill(stack, baseY, surface + 1, surface + 1, flower.defaultBlockState());
            }
            return;
        }

        int roofBottom = surface + settings.canopyHeight();
        int roofTop = roofBottom + settings.canopyThickness() - 1;
        boolean open = false;
        for (PlannedStructure s : near.structures) {
            open |= touches(s, 0, x, z, x, z)
                || rules.openCanopy() && within(s.x(), s.z(), 0, 0, s.clearance(), x, z, x, z);
        }
        if (!open) fill(stack, baseY, roofBottom, roofTop, ROOF);
        for (int i = 0; i < near.trunks.length; i += 2) {
            int tx = near.trunks[i], tz = near.trunks[i + 1];
            if (x >= tx && x <= tx + 1 && z >= tz && z <= tz + 1) {
                fill(stack, baseY, surface + 1, Math.max(roofBottom, roofTop - 2), Blocks.DARK_OAK_LOG.defaultBlockState());
            }
        }
    }

    // region planning

    private PlannedStructure plan(Entry entry, StructureInfo info, int x, int z, Rotation rotation) {
        boolean turned = rotation == Rotation.CLOCKWISE_90 || rotation == Rotation.COUNTERCLOCKWISE_90;
        int halfX = info.worldgen() ? 0 : (turned ? info.sizeZ() : info.sizeX()) / 2;
        int halfZ = info.worldgen() ? 0 : (turned ? info.sizeX() : info.sizeZ()) / 2;
        return new PlannedStructure(entry.template(), x, z, halfX, halfZ,
            info.worldgen() ? Rotation.NONE : rotation, entry.layer(), entry.treeClearance(),
            entry.followTerrain(), info.worldgen(), rules.mobs().getOrDefault(entry.template(), info.mobs()));
    }

    private Rotation fixedRotation(int x, int z) {
        return Rotation.values()[structureRandom.at(x, -1, z).nextInt(4)];
    }

    /** The fixed and the first {@code entries} scattered structures whose box meets the area. */
    private List<PlannedStructure> around(int minX, int minZ, int maxX, int maxZ, boolean clearings, int entries) {
        List<PlannedStructure> out = new ArrayList<>();
        for (PlannedStructure s : fixed) {
            if (reaches(s, minX, minZ, maxX, maxZ, clearings)) out.add(s);
        }
        for (int i = 0; i < entries; i++) collect(scattered.get(i), minX, minZ, maxX, maxZ, clearings, out);
        return out;
    }

    private void collect(Scattered entry, int minX, int minZ, int maxX, int maxZ, boolean clearings,
            List<PlannedStructure> out) {
        int spacing = entry.entry().spacing(), reach = clearings ? entry.clearReach() : entry.reach();
        for (int cx = Math.floorDiv(minX - reach, spacing); cx <= Math.floorDiv(maxX + reach, spacing); cx++) {
            for (int cz = Math.floorDiv(minZ - reach, spacing); cz <= Math.floorDiv(maxZ + reach, spacing); cz++) {
                PlannedStructure s = cell(entry, cx, cz);
                if (s != null && reaches(s, minX, minZ, maxX, maxZ, clearings)) out.add(s);
            }
        }
    }

    /** The structure of an entry in one of its cells, if any. */
    @Nullable
    private PlannedStructure cell(Scattered entry, int cx, int cz) {
        return cached(entry.cells(), cx, cz, () -> place(entry, cx, cz));
    }

    /** A cell's decision, made once: racing threads make the same one, the first is kept. */
    @Nullable
    private static <T> T cached(Map<Long, Optional<T>> cache, int cx, int cz, Supplier<T> decide) {
        long key = (long) cx << 32 | cz & 0xFFFFFFFFL;
        Optional<T> known = cache.get(key);
        if (known == null) {
            known = Optional.ofNullable(decide.get());
            cache.putIfAbsent(key, known);
        }
        return known.orElse(null);
    }

    /** The first spot of the cell (footprint inside it) in the entry's zones and on no structure that wins. */
    @Nullable
    private PlannedStructure place(Scattered entry, int cx, int cz) {
        int spacing = entry.entry().spacing();
        int minX = cx * spacing, minZ = cz * spacing;
        RandomSource random = structureRandom.at(cx, entry.index(), cz);
        for (int attempt = 0; attempt < ATTEMPTS; attempt++) {
            int x = minX + offset(random, spacing, entry.reach());
            int z = minZ + offset(random, spacing, entry.reach());
            Rotation rotation = Rotation.values()[random.nextInt(4)];
            if (!entry.entry().zones().contains(Zones.zoneAt(x, z))) continue;
            PlannedStructure s = plan(entry.entry(), entry.info(), x, z, rotation);
            int ex = extent(s, true), ez = extent(s, false);
            if (around(x - ex, z - ez, x + ex, z + ez, false, entry.rank()).isEmpty()) return s;
        }
        return null;
    }

    private static int offset(RandomSource random, int spacing, int margin) {
        return spacing > 2 * margin ? margin + random.nextInt(spacing - 2 * margin) : spacing / 2;
    }

    /** The crater of a crater cell, or {@code null} where it would fall on a surface structure. */
    @Nullable
    private Crater crater(int cx, int cz) {
        return cached(craters, cx, cz, () -> {
            int spacing = settings.craterSpacing(), jitter = settings.craterJitter();
            RandomSource random = craterRandom.at(cx, 0, cz);
            int x = cx * spacing + spacing / 2 + random.nextInt(2 * jitter + 1) - jitter;
            int z = cz * spacing + spacing / 2 + random.nextInt(2 * jitter + 1) - jitter;
            int width = settings.craterMinWidth()
                + random.nextInt(settings.craterMaxWidth() - settings.craterMinWidth() + 1);
            int r = (width + 1) / 2;
            for (PlannedStructure s : around(x - r, z - r, x + r, z + r, false, scattered.size())) {
                if (s.layer() == Layer.SURFACE && touches(s, r, x, z, x, z)) return null;
            }
            return new Crater(x, z, width / 2.0);
        });
    }

    /** Whether a 2x2 trunk may stand at (x, z): not in or at a crater, the meadow or a clearing. */
    private boolean growsAt(int x, int z, List<Crater> nearCraters, List<PlannedStructure> structures) {
        for (int i = 0; i < 4; i++) if (flowers.depth(x + (i & 1), z + (i >> 1)) >= 0) return false;
        for (Crater c : nearCraters) {
            if (within(c.x(), c.z(), 0, 0, (int) Math.ceil(c.radius()) + 1, x, z, x + 1, z + 1)) return false;
        }
        for (PlannedStructure s : structures) {
            if (touches(s, 0, x, z, x + 1, z + 1) || within(s.x(), s.z(), 0, 0, s.clearance(), x, z, x + 1, z + 1))
                return false;
        }
        return true;
    }

    // endregion

    // region geometry

    private static int extent(PlannedStructure s, boolean alongX) {
        return s.worldgen() ? s.clearance() : alongX ? s.halfX() : s.halfZ();
    }

    /** Whether the footprint box (or the clearance box, with {@code clearings}) meets the area. */
    private static boolean reaches(PlannedStructure s, int minX, int minZ, int maxX, int maxZ, boolean clearings) {
        int ex = Math.max(extent(s, true), clearings ? s.clearance() : 0);
        int ez = Math.max(extent(s, false), clearings ? s.clearance() : 0);
        return s.x() + ex >= minX && s.x() - ex <= maxX && s.z() + ez >= minZ && s.z() - ez <= maxZ;
    }

    /** Whether the footprint (a template's box, a worldgen circle) grown by {@code grow} meets the area. */
    private static boolean touches(PlannedStructure s, int grow, int minX, int minZ, int maxX, int maxZ) {
        return s.worldgen() ? within(s.x(), s.z(), 0, 0, s.clearance() + grow, minX, minZ, maxX, maxZ)
            : within(s.x(), s.z(), s.halfX(), s.halfZ(), grow, minX, minZ, maxX, maxZ);
    }

    /** Whether the box {@code halfX}, {@code halfZ} around (x, z), grown by {@code radius}, meets the area. */
    private static boolean within(int x, int z, int halfX, int halfZ, int radius,
            int minX, int minZ, int maxX, int maxZ) {
        long dx = Math.max(0, Math.max((long) minX - x, (long) x - maxX) - halfX);
        long dz = Math.max(0, Math.max((long) minZ - z, (long) z - maxZ) - halfZ);
        return dx * dx + dz * dz <= (long) radius * radius;
    }

    // endregion

    // region cavern

    /** The top block of the cavern floor: around the lava level, always below the crust. */
    private int cavernFloor(int x, int z) {
        double height = settings.lavaLevel() + 9 * noise(x, z, 48, 0) + 3 * noise(x, z, 12, 1);
        return Math.min((int) Math.floor(height), settings.crustBottomY() - 4);
    }

    /** Smooth value noise in [-1, 1], from random values on a {@code grid}-block lattice. */
    private double noise(int x, int z, int grid, int layer) {
        int gx = Math.floorDiv(x, grid), gz = Math.floorDiv(z, grid);
        double fx = smooth(x - gx * grid, grid), fz = smooth(z - gz * grid, grid);
        double north = corner(gx, gz, layer) * (1 - fx) + corner(gx + 1, gz, layer) * fx;
        double south = corner(gx, gz + 1, layer) * (1 - fx) + corner(gx + 1, gz + 1, layer) * fx;
        return north * (1 - fz) + south * fz;
    }

    private double corner(int gx, int gz, int layer) {
        return cavernRandom.at(gx, layer, gz).nextDouble() * 2 - 1;
    }

    private static double smooth(int offset, int grid) {
        double t = offset / (double) grid;
        return t * t * (3 - 2 * t);
    }

    /** Sets {@code state} from {@code fromY} to {@code toY} inclusive, within the column. */
    private static void fill(BlockState[] stack, int baseY, int fromY, int toY, BlockState state) {
        int from = Math.max(fromY - baseY, 0), to = Math.min(toY - baseY + 1, stack.length);
        if (from < to) Arrays.fill(stack, from, to, state);
    }

    // endregion
}
