package net.drameto.deepforest.client.illusion;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * One illusion scene, played on the client for the local player. Whatever it spawns exists only in
 * the client level and is gone when the scene ends.
 */
abstract class Illusion {
    protected final Minecraft minecraft = Minecraft.getInstance();
    protected final ClientLevel level = minecraft.level;
    protected final LocalPlayer player = minecraft.player;
    protected final RandomSource random = RandomSource.create();
    /** Ticks since the scene started. */
    protected int age;

    private final List<Entity> entities = new ArrayList<>();

    /** Sets the scene up. */
    protected abstract void start();

    /** One tick of the scene; false once it is over. */
    protected abstract boolean update();

    /** What the HUD compass reads while the scene runs, or null for the truth. */
    @Nullable
    IllusionDirector.CompassView compass(double x, double z, float yaw) {
        return null;
    }

    final boolean tick() {
        boolean going = update();
        age++;
        return going;
    }

    /** Removes whatever the scene still has in the level. */
    final void end() {
        List.copyOf(entities).forEach(this::remove);
    }

    /** A spot on the ground this far from the player, turned this many degrees from where they face. */
    protected Vec3 around(double distance, double degrees) {
        float yaw = (float) ((player.getYRot() + degrees) * Mth.DEG_TO_RAD);
        double x = player.getX() - Mth.sin(yaw) * distance;
        double z = player.getZ() + Mth.cos(yaw) * distance;
        return new Vec3(x, ground(x, z), z);
    }

    /** A client-side entity of this type at pos, facing the player. */
    protected <T extends Entity> T spawn(EntityType<T> type, Vec3 pos) {
        T entity = type.create(level);
        place(entity, pos);
        face(entity, player.position());
        return track(entity);
    }

    /** Adds an entity made elsewhere to the scene and the client level. */
    protected <T extends Entity> T track(T entity) {
        level.addEntity(entity);
        entities.add(entity);
        return entity;
    }

    protected void remove(Entity entity) {
        entity.discard();
        entities.remove(entity);
    }

    /** Gone in a puff of smoke, with a sound if one is given. */
    protected void vanish(Entity entity, @Nullable SoundEvent sound) {
        for (int i = 0; i < 12; i++) {
            level.addParticle(ParticleTypes.LARGE_SMOKE, entity.getX() + random.nextDouble() - 0.5,
                    entity.getY() + random.nextDouble() * entity.getBbHeight(), entity.getZ() + random.nextDouble() - 0.5,
                    0.0, 0.03, 0.0);
        }
        if (sound != null) {
            play(sound, entity.position(), 1.0F, 1.0F);
        }
        remove(entity);
    }

    protected void vanishAll(@Nullable SoundEvent sound) {
        List.copyOf(entities).forEach(entity -> vanish(entity, sound));
    }

    protected void place(Entity entity, Vec3 pos) {
        entity.setPos(pos);
    }

    protected void face(Entity entity, Vec3 target) {
        float yaw = (float) (Mth.atan2(target.z - entity.getZ(), target.x - entity.getX()) * Mth.RAD_TO_DEG) - 90.0F;
        entity.setYRot(yaw);
        entity.setYHeadRot(yaw);
    }

    /** A step toward target along the ground, no closer than stopDistance. */
    protected void moveToward(Entity entity, Vec3 target, double speed, double stopDistance) {
        Vec3 flat = new Vec3(target.x - entity.getX(), 0.0, target.z - entity.getZ());
        double distance = flat.length();
        if (distance > stopDistance) {
            Vec3 step = flat.normalize().scale(Math.min(speed, distance - stopDistance));
            double x = entity.getX() + step.x, z = entity.getZ() + step.z;
            place(entity, new Vec3(x, ground(x, z), z));
        }
        face(entity, target);
    }

    /** Whether the player looks within this many degrees of the entity. */
    protected boolean isLookedAt(Entity entity, double degrees) {
        Vec3 toEntity = entity.getEyePosition().subtract(player.getEyePosition()).normalize();
        double cos = Mth.clamp(player.getViewVector(1.0F).dot(toEntity), -1.0, 1.0);
        return Math.toDegrees(Math.acos(cos)) <= degrees;
    }

    protected double distanceTo(Entity entity) {
        return player.distanceTo(entity);
    }

    /** The top of the ground at x, z, leaves and tree trunks aside. */
    protected double ground(double x, double z) {
        BlockPos pos = BlockPos.containing(x, level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Mth.floor(x), Mth.floor(z)), z);
        while (level.getBlockState(pos.below()).is(BlockTags.LOGS)) {
            pos = pos.below();
        }
        return pos.getY();
    }

    protected void play(SoundEvent sound, Vec3 pos, float volume, float pitch) {
        level.playLocalSound(pos.x, pos.y, pos.z, sound, SoundSource.AMBIENT, volume, pitch, false);
    }
}
