// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.border.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.dimension.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.entity.*;
import org.jetbrains.annotations.*;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = key("overworld");
    public static final ResourceKey<Level> NETHER = key("the_nether");

    public final RandomSource random = RandomSource.create();
    public final boolean isClientSide;
    public final List<Recorded> recorded = new ArrayList<>();
    protected final ResourceKey<Level> dimension;
    protected final Holder<DimensionType> dimensionType;
    protected final Map<Long, LevelChunk> chunks = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final WorldBorder worldBorder = new WorldBorder();
    protected long gameTime;
    protected long dayTime;
    private boolean raining;

    protected Level(ResourceKey<Level> dimension, Holder<DimensionType> dimensionType, boolean isClientSide) {
        this.dimension = dimension;
        this.dimensionType = dimensionType;
        this.isClientSide = isClientSide;
    }

    private static ResourceKey<Level> key(String name) {
        return ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace(name));
    }

    public record Recorded(String kind, Object what, Vec3 pos) {}

    public ResourceKey<Level> dimension() { return dimension; }
    @Override public DimensionType dimensionType() { return dimensionType.value(); }
    @Override public boolean isClientSide() { return isClientSide; }
    @Override public int getHeight() { return dimensionType().height(); }
    @Override public int getMinBuildHeight() { return dimensionType().minY(); }
    @Override public RandomSource getRandom() { return random; }
    /**
     * Always null here, even on a server-side level, where Minecraft returns the running server.
     */
    public @Nullable MinecraftServer getServer() { return null; }
    public WorldBorder getWorldBorder() { return worldBorder; }
    public long getGameTime() { return gameTime; }
    public long getDayTime() { return dayTime; }
    public void setDayTime(long time) { dayTime = time; }
    public void setRaining(boolean raining) { this.raining = raining; }
    /**
     * Depends only on time of day, switching at 12000; Minecraft uses sky darkness, so rain and
     * thunder can end the day.
     */
    public boolean isDay() { return Math.floorMod(dayTime, 24000L) < 12000L; }
    public boolean isInWorldBounds(BlockPos pos) { return !isOutsideBuildHeight(pos) && worldBorder.isWithinBounds(pos); }

    @Override public abstract LevelChunk getChunk(int chunkX, int chunkZ);

    public LevelChunk getChunkAt(BlockPos pos) { return getChunk(pos.getX() >> 4, pos.getZ() >> 4); }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return isOutsideBuildHeight(pos) ? Blocks.AIR.defaultBlockState() : getChunkAt(pos).getBlockState(pos);
    }

    @Override public @Nullable BlockEntity getBlockEntity(BlockPos pos) { return getChunkAt(pos).getBlockEntity(pos); }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (isOutsideBuildHeight(pos)) return false;
        BlockState old = getChunkAt(pos).setBlockState(pos, state, false);
        if (old == null) return false;
        onBlockStateChange(pos.immutable(), old, state);
        if (!isClientSide) state.onPlace(this, pos, old, false);
        // Only shape updates reach neighbours here, with no depth limit; Minecraft also sends
        // neighbour-changed updates and caps the recursion.
        if ((flags & Block.UPDATE_KNOWN_SHAPE) == 0) {
            for (Direction direction : Direction.values()) {
                BlockPos next = pos.relative(direction);
                BlockState neighbour = getBlockState(next);
                BlockState updated = neighbour.updateShape(direction.getOpposite(), state, this, next, pos);
                if (updated != neighbour) setBlock(next, updated, flags & ~Block.UPDATE_NEIGHBORS | Block.UPDATE_CLIENTS);
            }
        }
        return true;
    }

    protected void onBlockStateChange(BlockPos pos, BlockState old, BlockState state) {}

    public boolean destroyBlock(BlockPos pos, boolean drop) {
        // Drops, particles and the break event are skipped here, unlike Minecraft.
        return !getBlockState(pos).isAir() && removeBlock(pos, false);
    }

    @Override
    public int getBrightness(LightLayer layer, BlockPos pos) {
        if (layer == LightLayer.SKY) return canSeeSky(pos) ? 15 : 0;
        int best = 0;
        for (int cx = (pos.getX() - 15) >> 4; cx <= (pos.getX() + 15) >> 4; cx++) {
            for (int cz = (pos.getZ() - 15) >> 4; cz <= (pos.getZ() + 15) >> 4; cz++) {
                LevelChunk chunk = chunks.get(ChunkPos.asLong(cx, cz));
                if (chunk != null) best = Math.max(best, chunk.lightFrom(pos));
            }
        }
        return best;
    }

    public boolean isRainingAt(BlockPos pos) {
        // Snowy biomes count as rain here; Minecraft checks the height map and needs rain at the
        // spot.
        return raining && canSeeSky(pos) && getBiome(pos).value().hasPrecipitation();
    }

    /**
     * Steps in 0.05-block samples and returns the sample point; Minecraft traces shapes exactly
     * and can stop at fluids.
     */
    public BlockHitResult clip(ClipContext context) {
        Vec3 from = context.getFrom(), to = context.getTo();
        Vec3 step = to.subtract(from);
        int steps = Math.max(1, (int) Math.ceil(step.length() / 0.05));
        BlockPos last = null;
        for (int i = 0; i <= steps; i++) {
            Vec3 point = from.add(step.scale(i / (double) steps));
            BlockPos pos = BlockPos.containing(point);
            if (pos.equals(last)) continue;
            BlockState state = getBlockState(pos);
            boolean solid = context.block() == ClipContext.Block.COLLIDER ? !state.getCollisionShape(this, pos).isEmpty() : !state.getShape(this, pos).isEmpty();
            if (solid) {
                Direction face = last == null ? Direction.UP : faceBetween(pos, last);
                return new BlockHitResult(point, face, pos, false);
            }
            last = pos;
        }
        return BlockHitResult.miss(to, Direction.UP, BlockPos.containing(to));
    }

    private static Direction faceBetween(BlockPos hit, BlockPos before) {
        for (Direction d : Direction.values()) if (hit.relative(d).equals(before)) return d;
        int dx = before.getX() - hit.getX(), dy = before.getY() - hit.getY();
        return dy != 0 ? (dy > 0 ? Direction.UP : Direction.DOWN) : dx != 0 ? (dx > 0 ? Direction.EAST : Direction.WEST)
                : before.getZ() > hit.getZ() ? Direction.SOUTH : Direction.NORTH;
    }

    // entities

    public boolean addFreshEntity(Entity entity) {
        if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled()) return false;
        entity.setLevel(this);
        entities.add(entity);
        return true;
    }

    public void removeEntity(Entity entity) {
        if (entities.remove(entity)) NeoForge.EVENT_BUS.post(new EntityLeaveLevelEvent(entity, this));
    }

    public List<Entity> getAllEntities() { return List.copyOf(entities); }

    public abstract List<? extends Player> players();

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.getBoundingBox().intersects(box) && filter.test(type.cast(entity))) found.add(type.cast(entity));
        }
        return found;
    }

    public @Nullable Player getNearestPlayer(double x, double y, double z, double distance, @Nullable Predicate<Entity> filter) {
        Player best = null;
        double bestDistance = distance < 0 ? Double.MAX_VALUE : distance * distance;
        for (Player player : players()) {
            double d = player.distanceToSqr(x, y, z);
            if (d < bestDistance && (filter == null || filter.test(player))) {
                best = player;
                bestDistance = d;
            }
        }
        return best;
    }

    public @Nullable Player getPlayerByUUID(UUID id) {
        return players().stream().filter(p -> p.getUUID().equals(id)).findFirst().orElse(null);
    }

    // what the level plays

    @Override
    public void playSound(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    /**
     * Only appended to recorded, not sent to players as in Minecraft.
     */
    public void playSound(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        recorded.add(new Recorded("sound", sound, new Vec3(x, y, z)));
    }

    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        playSound(null, x, y, z, sound, source, volume, pitch);
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        recorded.add(new Recorded("particle", particle, new Vec3(x, y, z)));
    }

    @Override
    public void levelEvent(@Nullable Player player, int type, BlockPos pos, int data) {
        recorded.add(new Recorded("event", type, Vec3.atCenterOf(pos)));
    }

    public Explosion explode(@Nullable Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(this, source, x, y, z, radius);
        if (EventHooks.onExplosionStart(this, explosion)) return explosion;
        // Clears any block with non-negative destroy speed in the sphere, without blast
        // resistance, drops or entity damage as in Minecraft.
        if (interaction != ExplosionInteraction.NONE) {
            int r = (int) Math.ceil(radius);
            for (BlockPos pos : BlockPos.betweenClosed(BlockPos.containing(x - r, y - r, z - r), BlockPos.containing(x + r, y + r, z + r))) {
                BlockState state = getBlockState(pos);
                if (!state.isAir() && state.getDestroySpeed(this, pos) >= 0 && Vec3.atCenterOf(pos).distanceTo(new Vec3(x, y, z)) <= radius) {
                    setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                }
            }
        }
        recorded.add(new Recorded("explosion", radius, new Vec3(x, y, z)));
        return explosion;
    }

    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT, TRIGGER }
}
