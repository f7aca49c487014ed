/*
 * Lights spruce-log frames into forest portals when a fire starter is used on the air inside them,
 * and works out where an entity standing in such a portal arrives. On the way into the forest, the
 * source dimension and feet position are stored in the entity's persistent data. On the way out,
 * that record is read back, and the entity arrives at the stored portal if a portal block still
 * stands there, or otherwise in the overworld at scaled coordinates. Arrival rectangles come from
 * the spawn structure's portal, from an existing portal found through the point-of-interest type,
 * or from a new 2x3 portal built on the nearest usable ground. The nested Frame measures a
 * candidate frame and fills its opening, and both hand lighting and structure lighting go through
 * it.
 */
package net.drameto.deepforest;

import com.google.common.collect.ImmutableSet;

import java.util.Comparator;
import java.util.Optional;

import net.minecraft.BlockUtil;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.ai.village.poi.PoiRecord;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.portal.DimensionTransition;
import net.minecraft.world.level.portal.PortalShape;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.drameto.deepforest.block.ForestPortalBlock;
import net.drameto.deepforest.block.ModBlocks;
import net.drameto.deepforest.config.DeepForestConfig;
import net.drameto.deepforest.world.DeepForestChunkGenerator;
import net.drameto.deepforest.world.DeepForestTerrain;

import org.jetbrains.annotations.Nullable;

/**
 * The portal into the forest dimension: a spruce-log frame lit with a fire starter. Travelling
 * in remembers the portal used, so travelling back returns to it when it still stands.
 */
@EventBusSubscriber(modid = "deepforest")
public final class ForestPortal {

    /**
     * Registers the point-of-interest type under the mod's namespace; every portal search filters
     * records by the POI holder's key.
     */
    public static final DeferredRegister<PoiType> POI_TYPES =
            DeferredRegister.create(Registries.POINT_OF_INTEREST_TYPE, "deepforest");

    /** Point of interest covering every portal block state, used to find existing portals. */
    public static final DeferredHolder<PoiType, PoiType> POI = POI_TYPES.register("forest_portal",
            () -> new PoiType(ImmutableSet.copyOf(ModBlocks.FOREST_PORTAL.get()
                    .getStateDefinition().getPossibleStates()), 0, 1));

    /**
     * Upper bound on a frame opening's width and height, the span cap passed to
     * getLargestRectangleAround, and how far Frame looks down and sideways.
     */
    private static final int MAX_SIZE = 21;
    /**
     * Half-size of the square POI search in dimensions whose coordinate scale is one or less.
     */
    private static final int SEARCH_RADIUS = 128;
    /** Search radius used in dimensions whose coordinate scale is above one. */
    private static final int SEARCH_RADIUS_SCALED = 16;

    // How far from the target column a new portal may be placed, in the forest and elsewhere.
    private static final int FOREST_FLOOR_SEARCH = 40;
    /**
     * Rings are measured as the larger of the x and z offsets, so a reach of 24 covers a 49x49
     * square of columns around the target (2 * 24 + 1).
     */
    private static final int SURFACE_SEARCH = 24;

    /**
     * Key of the persistent-data compound that holds a "dimension" string and a packed "pos" long
     * for the most recent entry into the forest.
     */
    private static final String WAY_BACK = "deepforest_portal_back";

    private ForestPortal() {}

    /**
     * Whether portals may be lit: only when the forest does not replace the overworld and its
     * level is loaded.
     */
    private static boolean canLight(ServerLevel level) {
        // Only the server consults this; on the client the level is not a ServerLevel, so only the
        // frame test applies there.
        return !DeepForestConfig.REPLACE_OVERWORLD.get()
                && ForestDimension.level(level.getServer()) != null;
    }

    /**
     * Lights an empty frame when a fire starter is used on the air inside it. Damageable items
     * take a point of damage, others are consumed.
     */
    @SubscribeEvent
    static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Only items with the firestarter ability, such as damageable lighters and consumable
        // charges, get past this check, and a click must carry a face.
        ItemStack stack = event.getItemStack();
        Direction face = event.getFace();
        if (face == null || !stack.canPerformAction(ItemAbilities.FIRESTARTER_LIGHT)) {
            return;
        }

        Level level = event.getLevel();
        // The block in front of the clicked face, where the item would normally put fire; it must
        // be air and inside a frame.
        BlockPos inside = event.getPos().relative(face);
        if (!level.getBlockState(inside).isAir()) {
            return;
        }

        // Tries the X axis before Z and yields null unless a valid frame with no portal blocks yet
        // surrounds the air.
        Frame frame = Frame.empty(level, inside);
        if (frame == null
                || level instanceof ServerLevel serverLevel && !canLight(serverLevel)) {
            return;
        }

        // Cancelling with SUCCESS stops the item's normal use on both sides, so no fire is placed
        // in the frame.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
        // The client stops after cancelling; blocks, sound and item cost are applied on the server
        // only.
        if (level.isClientSide()) {
            return;
        }

        frame.fill();
        Player player = event.getEntity();
        // Damageable items get the flint-and-steel sound and lose one durability point; any other
        // item gets the fire-charge sound and one is consumed from the stack.
        boolean lighter = stack.isDamageableItem();
        level.playSound(null, inside,
                lighter ? SoundEvents.FLINTANDSTEEL_USE : SoundEvents.FIRECHARGE_USE,
                SoundSource.BLOCKS, 1.0F, level.getRandom().nextFloat() * 0.4F + 0.8F);
        level.gameEvent(player, GameEvent.BLOCK_PLACE, inside);
        if (lighter) {
            stack.hurtAndBreak(1, player, LivingEntity.getSlotForHand(event.getHand()));
        } else {
            stack.consume(1, player);
        }
    }

    /**
     * Where an entity standing in a portal at {@code feet} ends up. Entering the forest records
     * the way back; leaving it uses that record, falling back to the overworld.
     */
    public static @Nullable DimensionTransition destination(
            ServerLevel from, Entity entity, BlockPos feet) {
        // Without a loaded forest level there is nowhere to go, so no transition is returned.
        MinecraftServer server = from.getServer();
        ServerLevel forest = ForestDimension.level(server);
        if (forest == null) {
            return null;
        }

        // Entering the forest: the record is overwritten on each entry, so only the latest way in
        // is kept.
        if (from != forest) {
            CompoundTag travelled = new CompoundTag();
            travelled.putString("dimension", from.dimension().location().toString());
            // The feet position is packed with BlockPos.asLong and unpacked with BlockPos.of on
            // the way back.
            travelled.putLong("pos", feet.asLong());
            entity.getPersistentData().put(WAY_BACK, travelled);

            // Prefers the spawn structure's portal, which may be lit on the spot; the post step
            // plays the portal sound, then places a portal ticket at the rectangle's minimum
            // corner.
            BlockUtil.FoundRectangle home = entrance(forest);
            if (home != null) {
                return arrival(entity, feet, home, forest,
                        DimensionTransition.PLAY_PORTAL_SOUND.then(e -> e.placePortalTicket(home.minCorner)));
            }
            // No entrance at the spawn structure: use the scaled coordinates instead.
            return sameCoordinates(from, entity, feet, forest);
        }

        // Back to the portal the entity came in through, if it still stands.
        CompoundTag travelled = entity.getPersistentData().getCompound(WAY_BACK);
        // tryParse returns null for text that is not a valid resource location, which leaves
        // backLevel null and falls through to the overworld.
        ResourceLocation loc = ResourceLocation.tryParse(travelled.getString("dimension"));
        ServerLevel backLevel = loc == null ? null
                : from.getServer().getLevel(ResourceKey.create(Registries.DIMENSION, loc));
        // Any of these failing, or a missing "pos" tag, sends the entity to the overworld at
        // scaled coordinates.
        if (backLevel != null && backLevel != forest && travelled.contains("pos")) {
            BlockPos behind = BlockPos.of(travelled.getLong("pos"));
            BlockState portalState = backLevel.getBlockState(behind);
            // Only the single remembered block is checked; the rectangle is then grown from it
            // over neighbours with the identical state, up to MAX_SIZE each way.
            if (portalState.is(ModBlocks.FOREST_PORTAL)) {
                BlockUtil.FoundRectangle rect = BlockUtil.getLargestRectangleAround(
                        behind, portalState.getValue(ForestPortalBlock.AXIS),
                        MAX_SIZE, Direction.Axis.Y, MAX_SIZE,
                        pos -> backLevel.getBlockState(pos) == portalState);
                return arrival(entity, feet, rect, backLevel,
                        DimensionTransition.PLAY_PORTAL_SOUND.then(e -> e.placePortalTicket(behind)));
            }
        }
        // Gone, or never remembered: the overworld at the scaled coordinates.
        return sameCoordinates(from, entity, feet, server.overworld());
    }

    /**
     * The portal in the forest's spawn structure: a lit one found nearby, or else the first
     * empty frame inside the structure, which is lit on the spot.
     */
    private static BlockUtil.@Nullable FoundRectangle entrance(ServerLevel forest) {
        // Any other generator has no planned spawn structure, so the caller falls back to scaled
        // coordinates.
        if (!(forest.getChunkSource().getGenerator() instanceof DeepForestChunkGenerator generator)) {
            return null;
        }
        RandomState random = forest.getChunkSource().randomState();
        DeepForestTerrain.PlannedStructure spawn = generator.spawnStructure(random);
        // A missing plan, or one with zero half-width, counts as no structure.
        if (spawn == null || spawn.halfX() == 0) {
            return null;
        }
        // The search centre is the structure's planned centre column at its floor height.
        int y = generator.structureFloorY(spawn, forest, random);
        BlockPos arrival = new BlockPos(spawn.x(), y, spawn.z());

        PoiManager pois = forest.getPoiManager();
        // The larger half-extent makes the square cover the whole footprint; for example, halfX 10
        // and halfZ 6 give a radius of 10, a 21x21 square.
        int radius = Math.max(spawn.halfX(), spawn.halfZ());
        // Loads and validates POI sections in range so that getInSquare sees portal blocks in
        // chunks not yet indexed.
        pois.ensureLoadedAndValid(forest, arrival, radius);
        // Keeps records whose block still has the portal AXIS property, picks the smallest squared
        // distance to the centre, and on ties the lowest Y.
        Optional<BlockPos> found = pois.getInSquare(type -> type.is(POI.getKey()), arrival,
                        radius, PoiManager.Occupancy.ANY)
                .map(PoiRecord::getPos)
                .filter(pos -> forest.getBlockState(pos).hasProperty(ForestPortalBlock.AXIS))
                .min(Comparator.comparingDouble((BlockPos pos) -> pos.distSqr(arrival))
                        .thenComparingInt(Vec3i::getY));
        if (found.isPresent()) {
            BlockState state = forest.getBlockState(found.get());
            return BlockUtil.getLargestRectangleAround(found.get(),
                    state.getValue(ForestPortalBlock.AXIS), MAX_SIZE, Direction.Axis.Y, MAX_SIZE,
                    pos -> forest.getBlockState(pos) == state);
        }

        // Scans the footprint from 4 below to 6 above the floor for an air block resting on a
        // spruce log, which is a candidate bottom row of an opening.
        for (BlockPos pos : BlockPos.betweenClosed(
                arrival.offset(-spawn.halfX(), -4, -spawn.halfZ()),
                arrival.offset(spawn.halfX(), 6, spawn.halfZ()))) {
            if (forest.getBlockState(pos).isAir()
                    && Frame.isFrame(forest.getBlockState(pos.below()))) {
                // A log below the air is not enough: the full frame must still measure as valid
                // and unlit.
                Frame frame = Frame.empty(forest, pos);
                if (frame != null) {
                    // The frame is lit at once, so later calls take the POI branch above.
                    frame.fill();
                    return frame.rectangle();
                }
            }
        }
        // Null makes the caller use scaled coordinates instead.
        return null;
    }

    /**
     * Arrival at the same coordinates scaled by dimension type: the nearest existing portal
     * there, or a newly built one on the ground.
     */
    private static DimensionTransition sameCoordinates(
            ServerLevel from, Entity entity, BlockPos feet, ServerLevel to) {
        ServerLevel forest = ForestDimension.level(from.getServer());
        WorldBorder border = to.getWorldBorder();
        // The source scale divided by the target scale; from a dimension with scale 8 into one
        // with scale 1, x 100 becomes 800.
        double scale = DimensionType.getTeleportationScale(from.dimensionType(), to.dimensionType());
        // Clamps the scaled point inside the target's world border; Y is passed through unscaled.
        BlockPos target = border.clampToBounds(
                entity.getX() * scale, entity.getY(), entity.getZ() * scale);
        // Outside the forest the height is replaced by the first block above the surface; inside
        // the forest the entity's Y is kept.
        if (to != forest) {
            target = target.atY(surfaceY(to, target.getX(), target.getZ()));
        }
        // The departing portal's axis is the preferred axis for a new portal, defaulting to X when
        // the feet block is not a portal.
        Direction.Axis axis = from.getBlockState(feet)
                .getOptionalValue(ForestPortalBlock.AXIS).orElse(Direction.Axis.X);

        // Nearest portal block within the search square and inside the border, if any.
        Optional<BlockPos> found = findPortal(to, target, border);
        BlockUtil.FoundRectangle destination;
        DimensionTransition.PostDimensionTransition post;
        if (found.isPresent()) {
            BlockPos at = found.get();
            BlockState state = to.getBlockState(at);
            destination = BlockUtil.getLargestRectangleAround(at,
                    state.getValue(ForestPortalBlock.AXIS), MAX_SIZE, Direction.Axis.Y, MAX_SIZE,
                    pos -> to.getBlockState(pos) == state);
            // The ticket goes at the found block; for a built portal, the standard ticket step
            // uses the arrival position.
            post = DimensionTransition.PLAY_PORTAL_SOUND.then(e -> e.placePortalTicket(at));
        } else {
            // Nothing found: a new 2x3 portal is built near the target, which may clear blocks and
            // lay planks.
            destination = buildOnGround(to, target, axis);
            post = DimensionTransition.PLAY_PORTAL_SOUND.then(DimensionTransition.PLACE_PORTAL_TICKET);
        }
        return arrival(entity, feet, destination, to, post);
    }

    /** The nearest portal block within the search square that lies inside the world border. */
    private static Optional<BlockPos> findPortal(ServerLevel to, BlockPos target, WorldBorder border) {
        // Dimensions scaled above one get a 16-block search, all others 128.
        int radius = to.dimensionType().coordinateScale() > 1.0 ? SEARCH_RADIUS_SCALED : SEARCH_RADIUS;
        PoiManager pois = to.getPoiManager();
        pois.ensureLoadedAndValid(to, target, radius);
        // The same selection as in entrance, plus the border filter: nearest by squared distance,
        // lowest Y on ties.
        return pois.getInSquare(type -> type.is(POI.getKey()), target, radius,
                        PoiManager.Occupancy.ANY)
                .map(PoiRecord::getPos)
                .filter(border::isWithinBounds)
                .filter(pos -> to.getBlockState(pos).hasProperty(ForestPortalBlock.AXIS))
                .min(Comparator.comparingDouble((BlockPos pos) -> pos.distSqr(target))
                        .thenComparingInt(Vec3i::getY));
    }

    /**
     * Builds the transition into a known destination rectangle, carrying the entity's relative
     * position within the portal it left over to the arrival portal.
     */
    private static DimensionTransition arrival(Entity entity, BlockPos feet, BlockUtil.FoundRectangle rect, ServerLevel to, DimensionTransition.PostDimensionTransition post) {
        // If the entity is no longer in a portal block, it keeps axis X and a centred offset of
        // (0.5, 0, 0).
        BlockState departed = entity.level().getBlockState(feet);
        Direction.Axis fromAxis = Direction.Axis.X;
        Vec3 offset = new Vec3(0.5, 0.0, 0.0);
        if (departed.hasProperty(ForestPortalBlock.AXIS)) {
            fromAxis = departed.getValue(ForestPortalBlock.AXIS);
            final BlockUtil.FoundRectangle departedRect = BlockUtil.getLargestRectangleAround(feet,
                    fromAxis, MAX_SIZE, Direction.Axis.Y, MAX_SIZE,
                    pos -> entity.level().getBlockState(pos) == departed);
            // Fractions across the width and up the height of the departed opening, plus a depth
            // offset, measured from its largest same-state rectangle.
            offset = entity.getRelativePortalPosition(fromAxis, departedRect);
        }

        BlockPos lowest = rect.minCorner;
        // The axis is read at the destination's minimum corner; a freshly built portal always has
        // a portal block there.
        Direction.Axis toAxis = to.getBlockState(lowest).getOptionalValue(ForestPortalBlock.AXIS)
                .orElse(Direction.Axis.X);

        EntityDimensions dims = entity.getDimensions(entity.getPose());
        boolean swapped = fromAxis != toAxis;
        // A change of portal axis turns the velocity and facing by a quarter turn.
        Vec3 incoming = swapped
                ? new Vec3(entity.getDeltaMovement().z, entity.getDeltaMovement().y, -entity.getDeltaMovement().x)
                : entity.getDeltaMovement();
        // Keeps the entity's relative place across the opening; a 0.6-wide entity at fraction 0.5
        // in a 2-wide rectangle gives 0.3 + 1.4 * 0.5 = 1.0, the centre.
        double side = dims.width() / 2.0 + (rect.axis1Size - dims.width()) * offset.x();
        // For a 1.8-tall entity in a 3-tall opening at fraction 0, rise is 0, so it arrives at the
        // bottom row.
        double rise = (rect.axis2Size - dims.height()) * offset.y();
        double depth = 0.5 + offset.z();
        // An X-axis portal spans x, so the sideways offset goes on x and the depth on z; for Z it
        // is the reverse.
        boolean horizontal = toAxis == Direction.Axis.X;
        Vec3 impact = new Vec3(
                lowest.getX() + (horizontal ? side : depth),
                lowest.getY() + rise,
                lowest.getZ() + (horizontal ? depth : side));

        // Shifts the computed point to nearby free space so the entity does not arrive inside
        // blocks.
        Vec3 arrive = PortalShape.findCollisionFreePosition(impact, to, entity, dims);
        // Yaw turns by 90 degrees when the axes differ, matching the quarter turn applied to the
        // velocity.
        return new DimensionTransition(to, arrive, incoming,
                entity.getYRot() + (swapped ? 90 : 0), entity.getXRot(), post);
    }

    /**
     * Builds a new 2x3 portal near {@code near}, choosing the spot and axis within reach that
     * needs the least clearing, and returns its opening.
     */
    private static BlockUtil.FoundRectangle buildOnGround(ServerLevel level,
                                                          BlockPos near,
                                                          Direction.Axis axis) {
        // Inside the forest, the floor finder and the wider reach are used, and structure
        // footprints are avoided.
        DeepForestChunkGenerator forest =
                level.getChunkSource().getGenerator() instanceof DeepForestChunkGenerator g
                        ? g : null;
        RandomState random = level.getChunkSource().randomState();
        int search = forest != null ? FOREST_FLOOR_SEARCH : SURFACE_SEARCH;
        // The preferred axis is tried first; since only a strictly smaller clutter replaces the
        // best, ties keep the earlier ring, column and axis.
        Direction.Axis[] tried = {axis,
                axis == Direction.Axis.X ? Direction.Axis.Z : Direction.Axis.X};
        BlockPos spot = null;
        Direction.Axis door = axis;
        int fewest = Integer.MAX_VALUE;
        // Search outward ring by ring, stopping at the first spot that needs no clearing.
        candidates:
        for (int ring = 0; ring <= search; ring++) {
            for (int dx = -ring; dx <= ring; dx++) {
                for (int dz = -ring; dz <= ring; dz++) {
                    // Skips cells inside the ring, so ring 0 is the target column alone and ring 1
                    // is its 8 neighbours.
                    if (Math.max(Math.abs(dx), Math.abs(dz)) != ring) {
                        continue;
                    }
                    int x = near.getX() + dx;
                    int z = near.getZ() + dz;
                    // The ground is the foot position of the opening's bottom row, that is, the
                    // first block above the floor.
                    BlockPos ground = forest != null ? forest.findForestFloor(level, x, z)
                            : surface(level, x, z);
                    // Columns with no usable floor, outside the border, or inside a planned forest
                    // structure are never built on.
                    if (ground == null
                            || !level.getWorldBorder().isWithinBounds(ground)
                            || forest != null && forest.structureAt(ground, random) != null) {
                        continue;
                    }
                    for (Direction.Axis candidate : tried) {
                        int weight = clutter(level, ground, candidate);
                        if (weight < fewest) {
                            spot = ground;
                            door = candidate;
                            fewest = weight;
                            // A spot that needs no clearing cannot be beaten, so the whole search
                            // ends here.
                            if (weight == 0) {
                                break candidates;
                            }
                        }
                    }
                }
            }
        }
        // No usable column in reach: the forest uses its configured surface height plus one, and
        // other levels use the heightmap at the target.
        if (spot == null) {
            // Nothing usable in reach: build right at the target column.
            int y = forest != null ? forest.settings().surfaceY() + 1
                    : surfaceY(level, near.getX(), near.getZ());
            spot = new BlockPos(near.getX(), y, near.getZ());
        }
        // Clears and frames whatever stands at the chosen spot.
        build(level, spot, door);
        // Walking from the spot in the axis's positive direction for w 0 to 1 makes the spot the
        // opening's minimum corner.
        return new BlockUtil.FoundRectangle(spot, 2, 3);
    }

    /** The surface column at x/z, or null when it stands on logs, fluid or a non-sturdy block. */
    private static @Nullable BlockPos surface(ServerLevel level, int x, int z) {
        // The first block above the motion-blocking surface is where the opening's bottom row
        // would stand.
        BlockPos feet = new BlockPos(x, surfaceY(level, x, z), z);
        BlockState ground = level.getBlockState(feet.below());
        // Rejects tree tops, fluids and any top face that is not sturdy, so portals are not built
        // on canopies or water.
        if (ground.is(BlockTags.LOGS) || !ground.getFluidState().isEmpty()
                || !isFloor(level, feet.below())) {
            return null;
        }
        return feet;
    }

    /**
     * How many blocks would have to be changed to build a portal here: missing floor and
     * obstructions in the frame and in the columns on either side of the opening.
     */
    private static int clutter(ServerLevel level, BlockPos ground, Direction.Axis axis) {
        // Along runs positive on the portal axis; side is perpendicular to it, toward the approach
        // columns.
        Direction along = Direction.get(Direction.AxisDirection.POSITIVE, axis);
        Direction side = along.getClockWise();
        int holes = 0;
        // Frame columns w -1 to 2: a missing floor below each counts once, and each blocked cell
        // from h 0 to 3 counts once.
        for (int w = -1; w <= 2; w++) {
            if (!isFloor(level, ground.relative(along, w).below())) {
                holes++;
            }
            for (int h = 0; h <= 3; h++) {
                if (!isFree(level, ground.relative(along, w).above(h))) {
                    holes++;
                }
            }
        }
        // Only s = -1 and s = 1: the two columns in front of and behind the opening, each 3 high,
        // where entities step in and out.
        for (int s = -1; s <= 1; s += 2) {
            for (int w = 0; w <= 1; w++) {
                BlockPos step = ground.relative(along, w).relative(side, s);
                if (!isFloor(level, step.below())) {
                    holes++;
                }
                for (int h = 0; h <= 2; h++) {
                    if (!isFree(level, step.above(h))) {
                        holes++;
                    }
                }
            }
        }
        // The largest possible count is 20 for the frame area plus 16 for the approach columns,
        // which is 36.
        return holes;
    }

    /** Builds the frame that {@code Frame} accepts, clears the air around it and fills it. */
    private static void build(ServerLevel level, BlockPos ground, Direction.Axis axis) {
        Direction along = Direction.get(Direction.AxisDirection.POSITIVE, axis);
        Direction side = along.getClockWise();
        // Clear the frame column and the space on either side, adding floor where it is missing.
        for (int s = -1; s <= 1; s++) {
            // The middle row spans w -1 to 2 and h 0 to 3, while the side rows span w 0 to 1 and h
            // 0 to 2, the same area that clutter scores.
            for (int w = s == 0 ? -1 : 0; w <= (s == 0 ? 2 : 1); w++) {
                BlockPos column = ground.relative(along, w).relative(side, s);
                for (int h = 0; h <= (s == 0 ? 3 : 2); h++) {
                    // Clears only non-air blocks, so no updates are sent for cells that are
                    // already empty.
                    if (!level.getBlockState(column.above(h)).isAir()) {
                        level.setBlock(column.above(h), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                    }
                }
                // Planks go only under the approach columns; the middle row's floor becomes the
                // bottom beam of logs.
                if (s != 0 && !isFloor(level, column.below())) {
                    level.setBlock(column.below(), Blocks.SPRUCE_PLANKS.defaultBlockState(), Block.UPDATE_ALL);
                }
            }
        }
        // The frame itself: the outer ring of a 4x5 area.
        for (int w = -1; w <= 2; w++) {
            // Of the 4x5 area from w -1 to 2 and h -1 to 3, only cells on its border are set; the
            // 2x3 interior is left for the portal blocks.
            for (int h = -1; h <= 3; h++) {
                if (w == -1 || w == 2 || h == -1 || h == 3) {
                    level.setBlock(ground.relative(along, w).above(h), frameLog(w, h, axis), Block.UPDATE_ALL);
                }
            }
        }
        // Filling last means the portal blocks are placed inside an already complete frame.
        fillOpening(level, ground, axis);
    }

    /** The first block above the motion-blocking surface, ignoring leaves. */
    private static int surfaceY(ServerLevel level, int x, int z) {
        // Chunk coordinates come from shifting by 4, and in-chunk coordinates from masking with
        // 15; the heightmap gives the top block, and +1 gives the first block above it.
        return level.getChunk(x >> 4, z >> 4).getHeight(
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x & 15, z & 15) + 1;
    }

    /** Upright logs for the sides and corners, logs along the portal axis for the beams. */
    private static BlockState frameLog(int w, int h, Direction.Axis axis) {
        // Beam cells between the corners, w 0 or 1 at h -1 or 3, lie along the portal axis;
        // corners and side posts stand on Y.
        boolean lintelEnd = (h == -1 || h == 3) && (w == 0 || w == 1);
        return Blocks.SPRUCE_LOG.defaultBlockState()
                .setValue(RotatedPillarBlock.AXIS, lintelEnd ? axis : Direction.Axis.Y);
    }

    /** Fills the 2x3 opening of a built frame with portal blocks. */
    private static void fillOpening(ServerLevel level, BlockPos ground, Direction.Axis axis) {
        Direction along = Direction.get(Direction.AxisDirection.POSITIVE, axis);
        // These flags send the change to clients without neighbour shape updates while the opening
        // is filled block by block.
        BlockState portal = ModBlocks.FOREST_PORTAL.get().defaultBlockState()
                .setValue(ForestPortalBlock.AXIS, axis);
        for (int w = 0; w <= 1; w++) {
            for (int h = 0; h <= 2; h++) {
                level.setBlock(ground.relative(along, w).above(h), portal,
                        Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
            }
        }
    }

    /**
     * Free means replaceable with no fluid, so water and lava count as clutter.
     */
    private static boolean isFree(ServerLevel level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        return state.canBeReplaced() && state.getFluidState().isEmpty();
    }

    /**
     * A floor is any block with a sturdy upward face.
     */
    private static boolean isFloor(ServerLevel level, BlockPos pos) {
        return level.getBlockState(pos).isFaceSturdy(level, pos, Direction.UP);
    }

    /**
     * A rectangular spruce-log frame around an opening of air, fire or portal blocks, measured
     * along one horizontal axis.
     */
    public static final class Frame {
        /**
         * A LevelAccessor, so the same measurement runs during the client-side check and on the
         * server.
         */
        private final LevelAccessor level;
        private final Direction.Axis axis;
        /**
         * For axis X the opening is walked west, which is toward negative x; for Z it is walked
         * south, toward positive z.
         */
        private final Direction right;

        /**
         * Stays null when no side frame is found; width and height then stay 0 and the frame is
         * invalid.
         */
        private @Nullable BlockPos bottomLeft;
        private int width;
        private int height;
        /**
         * Portal blocks met while the height is scanned; it stays 0 if findHeight never runs.
         */
        private int portalBlocks;

        /**
         * Order matters: width needs bottomLeft, and height, which also counts portal blocks,
         * needs width.
         */
        public Frame(LevelAccessor level, BlockPos inside, Direction.Axis axis) {
            this.level = level;
            this.axis = axis;
            this.right = axis == Direction.Axis.X ? Direction.WEST : Direction.SOUTH;
            this.bottomLeft = findBottomLeft(inside);
            if (bottomLeft != null) {
                width = findWidth();
                if (width > 0) {
                    height = findHeight();
                }
            }
        }

        /** The first valid frame without portal blocks around this air, trying X before Z. */
        static @Nullable Frame empty(LevelAccessor level, BlockPos inside) {
            // The X axis is tried first, so air that a frame surrounds on both axes is lit along
            // X.
            for (Direction.Axis door : new Direction.Axis[]{Direction.Axis.X, Direction.Axis.Z}) {
                Frame frame = new Frame(level, inside, door);
                // Any portal block already in the opening rejects the frame, so lit portals are
                // not refilled.
                if (frame.isValid() && frame.portalBlocks == 0) {
                    return frame;
                }
            }
            return null;
        }

        /** Frames are made of spruce logs. */
        public static boolean isFrame(BlockState state) {
            // Any block in the spruce-logs tag counts, whatever its axis.
            return state.is(BlockTags.SPRUCE_LOGS);
        }

        /** Blocks that may fill the opening: air, fire or portal blocks. */
        private static boolean isOpen(BlockState state) {
            // Fire counts as open, so a frame lit the ordinary way before being shaped is still
            // measured.
            return state.isAir() || state.is(BlockTags.FIRE) || state.is(ModBlocks.FOREST_PORTAL);
        }

        public boolean isValid() {
            // Width must lie in 2..21 and height in 3..21; an unmeasured height of 0 fails this.
            return bottomLeft != null && width >= 2 && width <= MAX_SIZE
                    && height >= 3 && height <= MAX_SIZE;
        }

        public boolean isComplete() {
            // True only when every one of the width * height opening cells was counted as a portal
            // block.
            return isValid() && portalBlocks == width * height;
        }

        /** The opening as a found rectangle whose corner is at its minimum coordinates. */
        BlockUtil.FoundRectangle rectangle() {
            // For axis X, bottomLeft is the largest-x cell, so it moves width - 1 west; with
            // bottomLeft at x 10 and width 3 the corner is at x 8. For Z, bottomLeft is already
            // the minimum.
            BlockPos corner = right.getAxisDirection() == Direction.AxisDirection.NEGATIVE
                    ? bottomLeft.relative(right, width - 1) : bottomLeft;
            return new BlockUtil.FoundRectangle(corner, width, height);
        }

        /** Fills the opening with portal blocks. */
        void fill() {
            BlockState portal = ModBlocks.FOREST_PORTAL.get().defaultBlockState()
                    .setValue(ForestPortalBlock.AXIS, axis);
            // betweenClosed spans the box between the two corners in either order, covering the
            // whole opening.
            BlockPos.betweenClosed(bottomLeft, bottomLeft.above(height - 1).relative(right, width - 1))
                    .forEach(pos -> level.setBlock(pos, portal,
                            Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE));
        }

        private @Nullable BlockPos findBottomLeft(BlockPos pos) {
            // Descends while the block below is open, but never below the build floor or more than
            // MAX_SIZE blocks down.
            int minY = Math.max(level.getMinBuildHeight(), pos.getY() - MAX_SIZE);
            while (pos.getY() > minY && isOpen(level.getBlockState(pos.below()))) {
                pos = pos.below();
            }

            Direction left = right.getOpposite();
            // distanceToSide returns the step at which the frame is met, so subtracting one gives
            // the last open cell; a frame 3 steps to the left puts bottomLeft 2 steps left. A
            // result of 0 (no frame found) gives -1 and null.
            int span = distanceToSide(pos, left) - 1;
            return span < 0 ? null : pos.relative(left, span);
        }

        private int findWidth() {
            int span = distanceToSide(bottomLeft, right);
            // The distance to the opposite post is the opening's width, accepted only within
            // 2..21.
            return span >= 2 && span <= MAX_SIZE ? span : 0;
        }

        private int distanceToSide(BlockPos pos, Direction direction) {
            BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
            // Each open cell must rest on a frame block, as part of the bottom beam; the first
            // non-open cell must itself be frame, and its step is the distance.
            for (int i = 0; i <= MAX_SIZE; i++) {
                cursor.set(pos).move(direction, i);
                BlockState state = level.getBlockState(cursor);
                if (!isOpen(state)) {
                    return isFrame(state) ? i : 0;
                }
                // move(DOWN) changes the cursor, which is reset by set at the start of the next
                // step.
                if (!isFrame(level.getBlockState(cursor.move(Direction.DOWN)))) {
                    return 0;
                }
            }
            // No post within 22 steps means no frame.
            return 0;
        }

        private int findHeight() {
            BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
            // distanceToTop also fills portalBlocks as a side effect.
            int span = distanceToTop(cursor);
            // The row just above the opening must be frame logs across the full width, forming the
            // top beam.
            return span >= 3 && span <= MAX_SIZE && hasTopBeam(cursor, span) ? span : 0;
        }

        private boolean hasTopBeam(BlockPos.MutableBlockPos cursor, int height) {
            for (int i = 0; i < width; i++) {
                if (!isFrame(level.getBlockState(
                        cursor.set(bottomLeft).move(Direction.UP, height).move(right, i)))) {
                    return false;
                }
            }
            return true;
        }

        private int distanceToTop(BlockPos.MutableBlockPos cursor) {
            // A row ends the opening when either side post is missing or a cell in it is not open;
            // that row's index is the height.
            for (int i = 0; i < MAX_SIZE; i++) {
                if (!isFrame(level.getBlockState(
                        cursor.set(bottomLeft).move(Direction.UP, i).move(right, -1)))
                        || !isFrame(level.getBlockState(
                        cursor.set(bottomLeft).move(Direction.UP, i).move(right, width)))) {
                    return i;
                }
                for (int j = 0; j < width; j++) {
                    BlockState state = level.getBlockState(
                            cursor.set(bottomLeft).move(Direction.UP, i).move(right, j));
                    if (!isOpen(state)) {
                        return i;
                    }
                    // Counted here, so isComplete and Frame.empty can tell lit frames from empty
                    // ones.
                    if (state.is(ModBlocks.FOREST_PORTAL)) {
                        portalBlocks++;
                    }
                }
            }
            // All 21 rows passed; hasTopBeam then checks row 21 for the beam.
            return MAX_SIZE;
        }

    }
}
