package net.drameto.deepforest.hunt;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/** The AI of hunters: instincts, fear of light, investigation of noises. */
final class HunterGoals {
    private HunterGoals() {
    }

    /** Always running — ticks the brain every tick. */
    static final class Instinct extends Goal {
        private final HunterBrain brain;

        Instinct(HunterBrain brain) {
            this.brain = brain;
        }

        @Override
        public boolean canUse() {
            return true;
        }

        @Override
        public boolean requiresUpdateEveryTick() {
            return true;
        }

        @Override
        public void tick() {
            this.brain.tick();
        }
    }

    /** The hunter sees the nearest light and runs away from it to the darkness. */
    static final class FleeLight extends Goal {
        /** Distances (in blocks) at which the hunter looks for lights, nearest first. */
        private static final int[] SIGHT = {3, 6, 9};
        /** How often the hunter looks around for lights, in ticks. */
        private static final int LOOK_INTERVAL = 5;

        private final HunterBrain brain;
        private final PathfinderMob mob;

        private @Nullable Vec3 shelter;

        FleeLight(HunterBrain brain) {
            this.brain = brain;
            this.mob = brain.mob();
            this.setFlags(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean canUse() {
            if (!this.brain.fearsLight() || this.mob.tickCount % LOOK_INTERVAL != 0) {
                return false;
            }
            // already standing in the light: flee from its own position
            Vec3 light = this.brain.isLit(this.mob.blockPosition())
                    ? this.mob.position()
                    : this.nearestLightInSight();
            if (light == null) {
                return false;
            }
            this.shelter = this.darknessAwayFrom(light);
            return this.shelter != null;
        }

        /** The nearest point of light that can be actually seen with the eyes. */
        private @Nullable Vec3 nearestLightInSight() {
            Vec3 eyes = this.mob.getEyePosition();
            for (int distance : SIGHT) {
                for (int i = 0; i < 8; i++) {
                    double angle = i * Math.PI / 4;
                    Vec3 point = new Vec3(eyes.x + Math.cos(angle) * distance, eyes.y - 0.5,
                            eyes.z + Math.sin(angle) * distance);
                    if (this.brain.isLit(BlockPos.containing(point)) && this.canSee(eyes, point)) {
                        return point;
                    }
                }
            }
            return null;
        }

        private boolean canSee(Vec3 from, Vec3 to) {
            return this.mob.level().clip(new ClipContext(from, to, ClipContext.Block.COLLIDER,
                    ClipContext.Fluid.NONE, this.mob)).getType() == HitResult.Type.MISS;
        }

        /** Find a dark place away from the light. */
        private @Nullable Vec3 darknessAwayFrom(Vec3 light) {
            for (int i = 0; i < 10; i++) {
                Vec3 target = DefaultRandomPos.getPosAway(this.mob, 16, 7, light);
                if (target != null && !this.brain.isLit(BlockPos.containing(target))) {
                    return target;
                }
            }
            return null;
        }

        @Override
        public void start() {
            this.mob.getNavigation().moveTo(this.shelter.x, this.shelter.y, this.shelter.z, 1.5);
            this.brain.cryInFear();
        }

        @Override
        public boolean canContinueToUse() {
            return this.brain.fearsLight() && !this.mob.getNavigation().isDone();
        }
    }

    /** A hunter goes to the place where the noise was heard. */
    static final class InvestigateNoise extends Goal {
        private final HunterBrain brain;
        private final PathfinderMob mob;

        /** Time of the noise being walked to; a newer noise redirects the hunter. */
        private long heardAt;

        InvestigateNoise(HunterBrain brain) {
            this.brain = brain;
            this.mob = brain.mob();
            this.setFlags(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean canUse() {
            var noise = this.brain.freshNoise();
            if (noise == null || this.mob.getTarget() != null) {
                return false;
            }
            // a light-afraid hunter does not walk into a lit spot
            return !this.brain.fearsLight() || !this.brain.isLit(BlockPos.containing(noise));
        }

        @Override
        public void start() {
            this.walkToNoise();
        }

        private void walkToNoise() {
            var noise = this.brain.freshNoise();
            if (noise != null) {
                this.heardAt = this.brain.noiseTime();
                this.mob.getNavigation().moveTo(noise.x, noise.y, noise.z, 1.0);
            }
        }

        @Override
        public boolean canContinueToUse() {
            return this.mob.getTarget() == null && this.brain.freshNoise() != null
                    && !this.mob.getNavigation().isDone();
        }

        @Override
        public void tick() {
            var noise = this.brain.freshNoise();
            if (noise == null) {
                return;
            }
            if (this.brain.noiseTime() != this.heardAt) {
                // a newer noise — go to it
                this.walkToNoise();
            } else if (this.mob.position().distanceToSqr(noise) < 4) {
                // we have arrived — there is nothing more here
                this.brain.forgetNoise();
            }
        }

        @Override
        public void stop() {
            this.mob.getNavigation().stop();
        }
    }
}
