/*
 * Runs on each client tick when a player and level exist, the game is not paused and
 * AMBIENT_SOUNDS is on. It first checks block light at the player's eyes. In light it stays quiet,
 * and on the first lit tick it stops every cue sound. In the dark it advances any running footstep
 * sequence and counts down a cooldown. When the cooldown ends, it sets a new delay from the config
 * in seconds times 20 ticks. Then, only inside Area.ENCHANTED_FOREST, it draws a weighted random
 * cue. SINGLE cues play once at a point around the player. APPROACH and RUN_PAST cues fill the
 * static step fields, which tickSteps plays one step at a time.
 */
package net.drameto.deepforest.client;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.drameto.deepforest.Area;
import net.drameto.deepforest.ModSounds;
import net.drameto.deepforest.config.ClientConfig;

/**
 * Random ambient sounds around the player while in the dark in the enchanted forest: single cues, footsteps
 * walking toward the player and footsteps running past.
 */
@EventBusSubscriber(modid = "deepforest", value = Dist.CLIENT)
public final class ForestAmbience {

        private ForestAmbience() {}

        private enum Kind {SINGLE, APPROACH, RUN_PAST}

        /**
         * weight is the cue's share in the weighted draw. The sound is placed between minDistance
         * and maxDistance blocks away, behind limits it to an arc behind the player, and kind
         * chooses between one sound and a step sequence.
         */
        private record Cue(Supplier<SoundEvent> sound, int weight,
                           double minDistance, double maxDistance, float volume,
                           boolean behind, Kind kind) {
        }

        private static final List<Cue> CUES = List.of(
                new Cue(ModSounds.FOREST_FOOTSTEP, 12, 12.0, 16.0, 0.6F, true, Kind.APPROACH),
                new Cue(ModSounds.FOREST_RUNNING, 10, 8.0, 12.0, 0.8F, true, Kind.RUN_PAST),
                new Cue(ModSounds.FOREST_BRANCH_SNAP, 14, 6.0, 14.0, 0.8F, true, Kind.SINGLE),
                new Cue(ModSounds.FOREST_CREAK, 10, 6.0, 16.0, 0.9F, false, Kind.SINGLE),
                new Cue(ModSounds.FOREST_WHISPERS, 8, 3.0, 6.0, 0.5F, true, Kind.SINGLE),
                new Cue(ModSounds.FOREST_BREATHING, 5, 1.5, 3.0, 0.4F, true, Kind.SINGLE),
                // Played at the player's own position.
                new Cue(ModSounds.FOREST_HEARTBEAT, 3, 0.0, 0.0, 0.7F, false, Kind.SINGLE),

                new Cue(ModSounds.FOREST_DRONE, 10, 8.0, 16.0, 1.0F, false, Kind.SINGLE),

                new Cue(ModSounds.FOREST_HOWL, 6, 24.0, 40.0, 2.5F, false, Kind.SINGLE),
                new Cue(ModSounds.FOREST_SCREAM, 5, 24.0, 40.0, 2.5F, false, Kind.SINGLE),
                new Cue(ModSounds.FOREST_BABY_CRY, 10, 10.0, 24.0, 1.5F, false, Kind.SINGLE),
                new Cue(ModSounds.FOREST_HUMAN_SCREAM, 9, 20.0, 40.0, 2.5F, false, Kind.SINGLE),
                new Cue(ModSounds.FOREST_PAINED_CRY, 6, 12.0, 24.0, 1.5F, false, Kind.SINGLE),

                // Always behind
                new Cue(ModSounds.FOREST_LAUGH, 5, 6.0, 14.0, 0.7F, true, Kind.SINGLE),
                // Low indistinct talking behind the player.
                new Cue(ModSounds.FOREST_MUMBLE, 6, 5.0, 10.0, 0.6F, true, Kind.SINGLE));

        /**
         * The weights sum to 119 here; pick draws a roll below this total.
         */
        private static final int TOTAL_WEIGHT = CUES.stream().mapToInt(Cue::weight).sum();

        // Block light at the eyes from which the forest stays quiet.
        private static final int SAFE_LIGHT = 7;

        /**
         * Remembers whether the previous processed tick was lit, so silence runs once on entering
         * light rather than on every lit tick.
         */
        private static boolean wasInLight;
        /**
         * Counts ticks until the next cue. It starts at 200, so 200 dark ticks pass before the
         * first cue, and it only counts down on dark ticks.
         */
        private static int cooldown = 200;

        // The footstep sequence currently in progress.
        private static Supplier<SoundEvent> stepSound = ModSounds.FOREST_FOOTSTEP;
        private static float stepVolume;
        /**
         * A sequence is running while stepsLeft is above 0. Starting a new APPROACH or RUN_PAST
         * cue overwrites the one in progress.
         */
        private static int stepsLeft;
        private static int stepTimer;
        private static int stepInterval;
        private static Vec3 stepPos = Vec3.ZERO;
        private static Vec3 stepMotion = Vec3.ZERO;

        @SubscribeEvent
        static void onClientTick(ClientTickEvent.Post event) {
                Minecraft minecraft = Minecraft.getInstance();
                LocalPlayer player = minecraft.player;
                ClientLevel level = minecraft.level;

                if (player == null || level == null
                        || minecraft.isPaused()
                        || !ClientConfig.AMBIENT_SOUNDS.get()) {
                        return;
                }

                // Nothing plays while the player's eyes are in block light.
                boolean inLight = level.getBrightness(LightLayer.BLOCK,
                        BlockPos.containing(player.getEyePosition())) >= SAFE_LIGHT;
                if (inLight) {
                        // Cut off whatever is still playing when stepping into the light.
                        if (!wasInLight) {
                                silence(minecraft);
                        }

                        wasInLight = true;
                        return;
                }

                wasInLight = false;
                // tickSteps runs before the countdown, so steps keep playing while the cooldown is
                // still active.
                tickSteps(level, player);

                if (--cooldown > 0) {
                        return;
                }

                RandomSource random = player.getRandom();
                int min = ClientConfig.SOUND_MIN_DELAY.get();
                // max is clamped to at least min, so a max below min gives a fixed delay. With min
                // 30 and max 60, the delay is 600..1200 ticks, or 1800..3600 by day.
                int max = Math.max(min, ClientConfig.SOUND_MAX_DELAY.get());
                int delay = (min + random.nextInt(max - min + 1)) * 20;

                // Cues come three times less often by day.
                boolean night = NightFog.nightFactor(level, 1.0F) > 0.5F;
                cooldown = night ? delay : delay * 3;

                // The cooldown is reset before this check, so outside the forest a full delay
                // passes before the next try.
                if (Area.at(level, player.blockPosition()) != Area.ENCHANTED_FOREST) {
                        return;
                }
                play(pick(random), level, player, random);
        }

        private static void silence(Minecraft minecraft) {
                // With stepsLeft at 0, tickSteps returns at once, which ends any running footstep
                // sequence.
                stepsLeft = 0;
                // Cancel pending steps and stop every cue sound.
                for (Cue cue : CUES) {
                        minecraft.getSoundManager().stop(
                                BuiltInRegistries.SOUND_EVENT.getKey(cue.sound().get()), SoundSource.AMBIENT);
                }
        }

        private static Cue pick(RandomSource random) {
                // The loop subtracts each weight in list order. Rolls 0..11 pick the footstep,
                // 12..21 the running cue, 22..35 the branch snap, and so on.
                int roll = random.nextInt(TOTAL_WEIGHT);
                for (Cue cue : CUES) {
                        roll -= cue.weight();
                        if (roll < 0) {
                                return cue;
                        }
                }
                // This line is not reached while roll stays below TOTAL_WEIGHT, but Java still
                // needs a return here.
                return CUES.getFirst();
        }

        private static void play(Cue cue, ClientLevel level, LocalPlayer player, RandomSource random) {
                Vec3 pos = around(player, random, cue.minDistance(), cue.maxDistance(), cue.behind());

                switch (cue.kind()) {
                        // Pitch ranges from 0.9 to just under 1.1, and the final false turns off
                        // the distance delay.
                        case SINGLE -> level.playLocalSound(pos.x, pos.y, pos.z, cue.sound().get(),
                                SoundSource.AMBIENT, cue.volume(), 0.9F + random.nextFloat() * 0.2F, false);
                        case APPROACH -> {
                                // Footsteps walking toward the player.
                                Vec3 start = new Vec3(pos.x, player.getY(), pos.z);
                                // Steps start at player height, 12 to 16 blocks away, and advance
                                // 1.2 horizontal blocks per step toward where the player stood.
                                // There are 4 to 7 steps, every 7 or 8 ticks, so even 7 steps move
                                // only 7.2 blocks.
                                startSteps(cue, start,
                                        player.position().subtract(start).multiply(1.0, 0.0, 1.0)
                                                .normalize().scale(1.2),
                                        4 + random.nextInt(4), 7);
                        }
                        case RUN_PAST -> {
                                // Footsteps running sideways past the player.
                                Vec3 toPlayer = player.position().subtract(pos).multiply(1.0, 0.0, 1.0).normalize();
                                // across is the horizontal perpendicular to the line toward the
                                // player, 1.6 blocks long, pointing left or right at random.
                                Vec3 across = new Vec3(-toPlayer.z, 0.0, toPlayer.x).scale(random.nextBoolean() ? 1.6 : -1.6);
                                // The start is moved 6 steps back (9.6 blocks). pos is the point
                                // on the path nearest the player, and the seventh step sounds
                                // there. 10 to 14 steps at 4 or 5 ticks each carry the runner
                                // past.
                                Vec3 start = new Vec3(pos.x, player.getY(), pos.z).subtract(across.scale(6.0));
                                startSteps(cue, start, across, 10 + random.nextInt(5), 4);
                        }
                }
        }

        private static void startSteps(Cue cue, Vec3 start, Vec3 motion, int count, int interval) {
                stepSound = cue.sound();
                stepVolume = cue.volume();
                stepPos = start;
                stepMotion = motion;
                stepsLeft = count;
                stepInterval = interval;
                // With stepTimer at 0, the first step sounds on the very next tickSteps call.
                stepTimer = 0;
        }

        private static void tickSteps(ClientLevel level, LocalPlayer player) {
                // The timer is decremented before the test. With stepTimer at 7, six calls return
                // early and the seventh plays.
                if (stepsLeft <= 0 || --stepTimer > 0) {
                        return;
                }

                stepTimer = stepInterval + player.getRandom().nextInt(2);
                stepsLeft--;
                level.playLocalSound(stepPos.x, stepPos.y, stepPos.z,
                        stepSound.get(), SoundSource.AMBIENT,
                        stepVolume, 0.9F + player.getRandom().nextFloat() * 0.2F, false);
                // The position advances after playing, so the first step sounds exactly at the
                // start point.
                stepPos = stepPos.add(stepMotion);
        }

        private static Vec3 around(LocalPlayer player, RandomSource random,
                                   double minDistance, double maxDistance, boolean behind) {
                // Behind cues come from a 100 degree arc behind the player, the rest from any direction.
                float spread = behind ? 100.0F : 360.0F;
                // Adding 180 points the base direction behind the player. For behind cues the
                // random offset stays within 50 degrees either side.
                float yaw = (player.getYRot() + (behind ? 180.0F : 0.0F)
                        + (random.nextFloat() - 0.5F) * spread) * Mth.DEG_TO_RAD;
                double distance = minDistance + random.nextDouble() * (maxDistance - minDistance);
                // A yaw faces along (-sin, cos) in x and z, so the point lies distance blocks that
                // way. Its height is between 0.5 below and 0.5 above eye level.
                return new Vec3(player.getX() - Mth.sin(yaw) * distance,
                        player.getEyeY() - 0.5 + random.nextDouble(),
                        player.getZ() + Mth.cos(yaw) * distance);
        }
}
