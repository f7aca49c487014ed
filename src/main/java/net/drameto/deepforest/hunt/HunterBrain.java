package net.drameto.deepforest.hunt;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.phys.Vec3;
import net.drameto.deepforest.Area;
import net.drameto.deepforest.Deepforest;
import net.drameto.deepforest.ModSounds;
import net.drameto.deepforest.config.DeepForestConfig;

import org.jetbrains.annotations.Nullable;

/**
 * The mind of a single hostile mob native to the Deep Forest.
 *
 * <p>Hunters do not look for players by sight, only by light and sound. Their rules:
 * <ul>
 *     <li>light terrifies them (in areas where the rule is on) — they cry and walk away from the
 *         nearest light;</li>
 *     <li>otherwise they <b>hear</b> players moving, placing blocks, opening chests and shooting —
 *         and walk towards the noise;</li>
 *     <li>a noise trail that keeps repeating enrages a hunter — it stops caring about light and
 *         chases its suspect until the rage runs out or the player is gone.</li>
 * </ul>
 */
public final class HunterBrain {
    /** Anger level at which a hunter enters the enraged state. */
    static final int ENRAGE_AT = 80;
    /** Anger ceiling. */
    private static final int MAX_ANGER = 150;
    /** A noise younger than this many ticks is still "fresh". */
    private static final int NOISE_MEMORY = 200;

    /** Id of the 30% speed modifier of enraged hunters. */
    private static final ResourceLocation ENRAGED_SPEED = Deepforest.id("enraged_speed");

    private final PathfinderMob mob;

    // cached per-second from the area the hunter stands in
    private boolean fearsLight;
    private boolean huntsBySound;

    // hearing
    private @Nullable Vec3 noise;      // where the last noise was heard
    private long noiseTime;            // game time of that noise
    private @Nullable UUID suspect;    // whose trail the hunter is following
    private int anger;                 // growing anger level

    // enrage
    private boolean enraged;
    private long calmAt;               // game time when the hunter calms down

    // voice
    private long lastCry;

    HunterBrain(PathfinderMob mob) {
        this.mob = mob;
        this.refreshArea();
    }

    PathfinderMob mob() {
        return this.mob;
    }

    // ── perception ───────────────────────────────────────────────────────

    /** The hunter is afraid of light right now. */
    boolean fearsLight() {
        return this.fearsLight && !this.enraged;
    }

    /** The hunter hears things at all. */
    boolean huntsBySound() {
        return this.huntsBySound;
    }

    /** Hunter is not a typical vanilla monster any more. */
    boolean isActive() {
        return this.fearsLight || this.huntsBySound;
    }

    boolean isEnraged() {
        return this.enraged;
    }

    boolean isLit(BlockPos pos) {
        return this.mob.level().getBrightness(LightLayer.BLOCK, pos) >= DeepForestConfig.LIGHT_FEAR_LEVEL.get();
    }

    /** Last noise, if it is still fresh. */
    @Nullable Vec3 freshNoise() {
        return this.noise != null && this.mob.level().getGameTime() - this.noiseTime < NOISE_MEMORY
                ? this.noise
                : null;
    }

    long noiseTime() {
        return this.noiseTime;
    }

    void forgetNoise() {
        this.noise = null;
    }

    /**
     * Whether the hunter may keep (or take) this player as a target. Hunters that hunt by sound
     * only target their suspect while enraged; light-afraid hunters only target players in the dark.
     */
    boolean mayTarget(Player player) {
        if (!this.isActive()) {
            return true; // targets players like an ordinary monster
        }
        if (this.enraged && player.getUUID().equals(this.suspect)) {
            return true;
        }
        if (this.huntsBySound) {
            return false;
        }
        return !this.isLit(player.blockPosition());
    }

    // ── events ───────────────────────────────────────────────────────────

    /**
     * A noise was heard. Makes the hunter walk towards it. Noises made by the suspect raise the
     * anger counter, and enough anger enrages the hunter.
     */
    void hear(@Nullable Player player, Vec3 pos, int loudness) {
        if (!this.huntsBySound) {
            return;
        }
        long now = this.mob.level().getGameTime();
        boolean fresh = this.freshNoise() == null && !this.enraged;

        this.noise = pos;
        this.noiseTime = now;

        if (player != null) {
            // another player takes over as suspect if their noise is loud enough compared to the anger
            if (this.suspect == null || !this.suspect.equals(player.getUUID()) && loudness * 2 >= this.anger) {
                this.suspect = player.getUUID();
            }
            if (player.getUUID().equals(this.suspect)) {
                this.anger = Math.min(MAX_ANGER, this.anger + loudness);
                if (this.anger >= ENRAGE_AT) {
                    this.enrage(player);
                    return;
                }
            }
        }

        if (fresh) {
            this.playSound(ModSounds.HUNTER_LISTEN.get(), 0.8f);
        }
    }

    /** The hunter was hurt by a player. */
    void provoke(Player player) {
        if (!this.isActive()) {
            return;
        }
        this.suspect = player.getUUID();
        this.anger = Math.max(this.anger, ENRAGE_AT);
        this.enrage(player);
    }

    private void enrage(Player player) {
        this.calmAt = this.mob.level().getGameTime() + DeepForestConfig.ENRAGE_SECONDS.get() * 20L;
        if (!this.enraged) {
            this.enraged = true;
            AttributeInstance speed = this.mob.getAttribute(Attributes.MOVEMENT_SPEED);
            if (speed != null && !speed.hasModifier(ENRAGED_SPEED)) {
                speed.addTransientModifier(new AttributeModifier(ENRAGED_SPEED, 0.30,
                        AttributeModifier.Operation.ADD_MULTIPLIED_BASE));
            }
            this.playSound(ModSounds.HUNTER_ENRAGED.get(), 1.5f);
        }
        this.mob.setTarget(player);
    }

    private void calmDown() {
        this.enraged = false;
        AttributeInstance speed = this.mob.getAttribute(Attributes.MOVEMENT_SPEED);
        if (speed != null) {
            speed.removeModifier(ENRAGED_SPEED);
        }
        if (this.mob.getTarget() instanceof Player) {
            this.mob.setTarget(null);
        }
    }

    // ── per-tick work ─────────────────────────────────────────────────────

    void tick() {
        long now = this.mob.level().getGameTime();
        if (now % 20 == 0) {
            this.refreshArea();
            this.anger = Math.max(0, this.anger - 2); // anger cools down very slowly
        }
        if (!this.isActive()) {
            if (this.enraged) {
                this.calmDown();
            }
            return;
        }

        if (this.enraged) {
            // keep chasing only the suspect, while the rage lasts
            Player suspect = this.suspect == null ? null : this.mob.level().getPlayerByUUID(this.suspect);
            if (suspect == null || !suspect.isAlive() || suspect.isCreative() || suspect.isSpectator()
                    || now >= this.calmAt && this.anger < ENRAGE_AT) {
                this.calmDown();
            } else if (this.mob.getTarget() != suspect) {
                this.mob.setTarget(suspect);
            }
            return;
        }

        // hearing-only hunter: notices nearby players even without events
        if (this.huntsBySound && now % 10 == 0) {
            Player nearby = this.mob.level().getNearestPlayer(this.mob.getX(), this.mob.getY(), this.mob.getZ(),
                    DeepForestConfig.NOTICE_DISTANCE.get(), EntitySelector.NO_CREATIVE_OR_SPECTATOR);
            if (nearby != null) {
                this.hear(nearby, nearby.position(), 40);
            }
        }

        if (this.mob.getTarget() instanceof Player player && !this.mayTarget(player)) {
            this.mob.setTarget(null);
        }
    }

    private void refreshArea() {
        Area area = Area.at(this.mob.level(), this.mob.blockPosition());
        this.fearsLight = area != null && area.rules().hostileMobsFearLight();
        this.huntsBySound = area != null && area.rules().hostileMobsHuntBySound();
    }

    // ── voice ────────────────────────────────────────────────────────────

    void cryInFear() {
        long now = this.mob.level().getGameTime();
        if (now - this.lastCry > 100) {
            this.lastCry = now;
            this.playSound(ModSounds.HUNTER_FLEE.get(), 1.0f);
        }
    }

    private void playSound(SoundEvent sound, float volume) {
        this.mob.level().playSound(null, this.mob.getX(), this.mob.getEyeY(), this.mob.getZ(),
                sound, SoundSource.HOSTILE, volume, 0.9f + this.mob.getRandom().nextFloat() * 0.2f);
    }
}
