// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.portal.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.*;
import org.jetbrains.annotations.*;

public class Entity {
    private final EntityType<?> type;
    private Level level;
    private UUID uuid = UUID.randomUUID();
    protected final RandomSource random = RandomSource.create();
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot, xRot;
    private boolean onGround, sprinting;
    public int tickCount;
    private @Nullable RemovalReason removalReason;
    private @Nullable Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private final Set<String> tags = new HashSet<>();
    private final CompoundTag persistentData = new CompoundTag();
    private @Nullable Component customName;
    private @Nullable Portal portal;
    private @Nullable BlockPos portalEntry;
    private int portalTime, portalCooldown;
    private boolean insidePortal;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public UUID getUUID() { return uuid; }
    public RandomSource getRandom() { return random; }
    public @Nullable MinecraftServer getServer() { return level instanceof ServerLevel server ? server.getServer() : null; }

    public Vec3 position() { return position; }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public int getBlockX() { return Mth.floor(position.x); }
    public int getBlockY() { return Mth.floor(position.y); }
    public int getBlockZ() { return Mth.floor(position.z); }
    public BlockPos blockPosition() { return BlockPos.containing(position); }
    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
    public void setPos(Vec3 pos) { position = pos; }
    public void moveTo(double x, double y, double z, float yRot, float xRot) { setPos(x, y, z); setYRot(yRot); setXRot(xRot); }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public float getXRot() { return xRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public void setYHeadRot(float yHeadRot) {}
    public Direction getDirection() { return Direction.fromYRot(yRot); }
    public boolean onGround() { return onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }
    public boolean isSprinting() { return sprinting; }
    public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }
    /**
     * Does nothing here, while the game sets the fall distance back to zero.
     */
    public void resetFallDistance() {}
    public boolean isInLiquid() { return !level.getFluidState(blockPosition()).isEmpty(); }
    /**
     * Always standing here, while the game reads the entity's current synced pose.
     */
    public Pose getPose() { return Pose.STANDING; }
    public EntityDimensions getDimensions(Pose pose) { return type.getDimensions(); }
    public float getBbWidth() { return getDimensions(getPose()).width(); }
    public float getBbHeight() { return getDimensions(getPose()).height(); }
    /**
     * Always 85% of the height here, while the game uses the eye height stored with the type's
     * dimensions, which some types set otherwise.
     */
    public float getEyeHeight() { return getBbHeight() * 0.85F; }
    public double getEyeY() { return position.y + getEyeHeight(); }
    public Vec3 getEyePosition() { return new Vec3(position.x, getEyeY(), position.z); }

    public AABB getBoundingBox() {
        double half = getBbWidth() / 2.0;
        return new AABB(position.x - half, position.y, position.z - half, position.x + half, position.y + getBbHeight(), position.z + half);
    }

    /**
     * partialTick is ignored here, while the game blends toward the previous tick's rotation for
     * values below one.
     */
    public Vec3 getViewVector(float partialTick) {
        float pitch = xRot * Mth.DEG_TO_RAD, yaw = -yRot * Mth.DEG_TO_RAD;
        return new Vec3(Mth.sin(yaw) * Mth.cos(pitch), -Mth.sin(pitch), Mth.cos(yaw) * Mth.cos(pitch));
    }

    public double distanceToSqr(double x, double y, double z) { return position.distanceToSqr(new Vec3(x, y, z)); }
    public double distanceToSqr(Vec3 pos) { return position.distanceToSqr(pos); }
    public double distanceToSqr(Entity other) { return distanceToSqr(other.position()); }
    public float distanceTo(Entity other) { return (float) Math.sqrt(distanceToSqr(other)); }

    public Set<String> getTags() { return tags; }
    public boolean addTag(String tag) { return tags.add(tag); }
    public CompoundTag getPersistentData() { return persistentData; }
    public boolean hasCustomName() { return customName != null; }
    public void setCustomName(@Nullable Component name) { customName = name; }

    public boolean isAlive() { return removalReason == null; }
    public boolean isRemoved() { return removalReason != null; }
    public void discard() { remove(RemovalReason.DISCARDED); }

    public void remove(RemovalReason reason) {
        if (removalReason != null) return;
        removalReason = reason;
        stopRiding();
        level.removeEntity(this);
    }

    public @Nullable Entity getVehicle() { return vehicle; }

    public boolean startRiding(Entity mount) {
        stopRiding();
        vehicle = mount;
        mount.passengers.add(this);
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) vehicle.passengers.remove(this);
        vehicle = null;
    }

    public void tick() {
        tickCount++;
        // Motion is added straight to the position here, with no collision, unlike the game's
        // move.
        if (!deltaMovement.equals(Vec3.ZERO)) setPos(position.add(deltaMovement));
        insidePortal = false;
        AABB box = getBoundingBox();
        for (BlockPos pos : BlockPos.betweenClosed(BlockPos.containing(box.minX, box.minY, box.minZ),
                BlockPos.containing(box.maxX - 1.0E-4, box.maxY - 1.0E-4, box.maxZ - 1.0E-4))) {
            level.getBlockState(pos).entityInside(level, pos, this);
        }
        handlePortal();
    }

    public void setAsInsidePortal(Portal portal, BlockPos pos) {
        if (this.portal != portal) portalTime = 0;
        this.portal = portal;
        this.portalEntry = pos.immutable();
        this.insidePortal = true;
    }

    private void handlePortal() {
        if (portalCooldown > 0) portalCooldown--;
        if (!insidePortal || portal == null || !(level instanceof ServerLevel server)) {
            portalTime = 0;
            return;
        }
        if (portalCooldown > 0 || ++portalTime < portal.getPortalTransitionTime(server, this)) return;
        portalTime = 0;
        portalCooldown = 300;
        DimensionTransition transition = portal.getPortalDestination(server, this, portalEntry);
        if (transition != null) changeDimension(transition);
    }

    /**
     * The same object moves between levels here, while in the game a non-player entity is copied
     * into a new instance in the target level and the old one is removed.
     */
    public @Nullable Entity changeDimension(DimensionTransition transition) {
        ServerLevel to = transition.newLevel();
        if (to != level && NeoForge.EVENT_BUS.post(new EntityTravelToDimensionEvent(this, to.dimension())).isCanceled()) return null;
        Level from = level;
        if (to != from) {
            from.removeEntity(this);
            level = to;
        }
        moveTo(transition.pos().x, transition.pos().y, transition.pos().z, transition.yRot(), transition.xRot());
        setDeltaMovement(transition.speed());
        if (to != from) to.addDuringTeleport(this);
        transition.postDimensionTransition().onTransition(this);
        return this;
    }

    /**
     * Does nothing here, while the game adds a chunk ticket to keep the portal's area loaded.
     */
    public void placePortalTicket(BlockPos pos) {}

    public Vec3 getRelativePortalPosition(Direction.Axis axis, BlockUtil.FoundRectangle rect) {
        EntityDimensions dims = getDimensions(getPose());
        BlockPos corner = rect.minCorner;
        double along = (axis == Direction.Axis.X ? getX() - corner.getX() : getZ() - corner.getZ()) - dims.width() / 2.0;
        double room = rect.axis1Size - dims.width();
        double height = rect.axis2Size - dims.height();
        return new Vec3(room > 0 ? Mth.clamp(along / room, 0.0, 1.0) : 0.5,
                height > 0 ? Mth.clamp((getY() - corner.getY()) / height, 0.0, 1.0) : 0.0,
                (axis == Direction.Axis.X ? getZ() - corner.getZ() : getX() - corner.getX()) - 0.5);
    }

    public enum RemovalReason { KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION }

    @Override public String toString() { return getClass().getSimpleName() + "[" + type + " at " + position + "]"; }
}
