/*
 * Builds and runs the client-side illusion scenes. create maps each IllusionType to a fresh
 * Illusion subclass, so no scene state carries over between runs. Each scene sets up entities,
 * sounds or fields in start, then runs its timeline in update, keyed to the inherited age counter,
 * and returns whether it should keep running. All scenes share the inherited player, level,
 * minecraft and random fields and helpers such as spawn, moveToward, face, vanish and play. Some
 * scenes also override compass to alter the HUD compass reading, and some call
 * IllusionDirector.shake and darken for screen effects.
 */
package net.drameto.deepforest.client.illusion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.drameto.deepforest.ModSounds;
import net.drameto.deepforest.illusion.HerobrineEntity;
import net.drameto.deepforest.illusion.IllusionType;

/**
 * The nine scripted illusion scenes, one per {@link IllusionType}, each driven through
 * {@link Illusion}'s helpers.
 */
final class IllusionScenes {
    /**
     * The class has only static members, so the private constructor keeps it from being
     * instantiated.
     */
    private IllusionScenes() {
    }

    /**
     * The switch expression has no default, so the compiler requires a case for every IllusionType
     * constant; adding a constant without a scene here is a compile error.
     */
    static Illusion create(IllusionType type) {
        return switch (type) {
            case SKELETON_AMBUSH -> new SkeletonAmbush();
            case PHANTOM_COW -> new PhantomCow();
            case FALSE_COMPASS -> new FalseCompass();
            case WATCHER -> new Watcher();
            case WHISPERS -> new Whispers();
            case STALKER -> new Stalker();
            case BEHIND_YOU -> new BehindYou();
            case THE_HUNT -> new TheHunt();
            case SURROUNDED -> new Surrounded();
        };
    }

    /** Two to four skeletons appear around the player and shoot arrows that deliberately miss. */
    static final class SkeletonAmbush extends Illusion {
        private final List<Skeleton> skeletons = new ArrayList<>();
        /**
         * Maps each tracked arrow to the age at which it was fired, so update can drop it once it
         * is old enough.
         */
        private final Map<Arrow, Integer> arrows = new HashMap<>();

        @Override
        protected void start() {
            // nextInt(3) yields 0 to 2, so two to four skeletons spawn.
            int count = 2 + random.nextInt(3);
            for (int i = 0; i < count; i++) {
                // The distance is 10 to 16 blocks, and the angle is spread from -100 to +100
                // degrees.
                Vec3 pos = around(10.0 + random.nextDouble() * 6.0, (random.nextDouble() - 0.5) * 200.0);
                Skeleton skeleton = spawn(EntityType.SKELETON, pos);
                skeleton.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.BOW));
                skeleton.setAggressive(true);
                skeletons.add(skeleton);
                puff(pos);
                play(SoundEvents.SKELETON_AMBIENT, pos, 1.0F, 0.8F);
            }
        }

        private void puff(Vec3 pos) {
            for (int i = 0; i < 10; i++) {
                level.addParticle(ParticleTypes.LARGE_SMOKE, pos.x + (random.nextDouble() - 0.5),
                        pos.y + random.nextDouble() * 2.0, pos.z + (random.nextDouble() - 0.5),
                        0.0, 0.02, 0.0);
            }
        }

        @Override
        protected boolean update() {
            for (int i = 0; i < skeletons.size(); i++) {
                Skeleton skeleton = skeletons.get(i);
                face(skeleton, player.position());
                // The nine-tick stagger per skeleton keeps volleys from lining up, and nothing
                // fires in the first 20 ticks. Skeleton 0 fires at 32, 64 and so on; skeleton 1
                // fires at 23, 55 and so on; skeleton 2's first match at 14 is skipped, so it
                // starts at 46.
                if (age > 20 && (age + i * 9) % 32 == 0) {
                    shoot(skeleton);
                }
            }
            // Remove arrows older than 50 ticks.
            arrows.entrySet().removeIf(entry -> {
                // The entry is removed from the world inside the predicate so that the map and the
                // world stay in step.
                if (age - entry.getValue() > 50) {
                    remove(entry.getKey());
                    return true;
                }
                return false;
            });
            // Clearing the list after the vanish stops the loop above from facing or shooting with
            // skeletons that are gone.
            if (age == 170) {
                vanishAll(SoundEvents.ENDERMAN_TELEPORT);
                skeletons.clear();
            }
            return age < 180;
        }

        private void shoot(Skeleton skeleton) {
            Vec3 from = skeleton.getEyePosition().add(0.0, -0.1, 0.0);
            Vec3 toPlayer = player.getEyePosition().subtract(from);
            // Aim 1.3 to 2.3 blocks to a random side of the player so the arrow misses.
            Vec3 side = new Vec3(-toPlayer.z, 0.0, toPlayer.x).normalize()
                    .scale((random.nextBoolean() ? 1 : -1) * (1.3 + random.nextDouble()));
            Vec3 aim = player.getEyePosition().add(side).add(0.0, 0.4, 0.0).subtract(from);
            Arrow arrow = new Arrow(level, from.x, from.y, from.z, new ItemStack(Items.ARROW), null);
            // The vertical aim is raised by 4% of the horizontal distance to offset arrow drop; a
            // target 12 blocks away gets 0.48 extra. Speed is 2.0 with zero inaccuracy, so the
            // sideways offset alone decides the miss.
            arrow.shoot(aim.x, aim.y + aim.horizontalDistance() * 0.04, aim.z, 2.0F, 0.0F);
            // The value returned by track is used as the map key, so that is the arrow later
            // passed to remove.
            arrows.put(track(arrow), age);
            play(SoundEvents.SKELETON_SHOOT, skeleton.position(), 1.0F, 0.9F + random.nextFloat() * 0.2F);
        }
    }

    /** A cow approaches from behind, backs off, closes in again, then vanishes. */
    static final class PhantomCow extends Illusion {
        private Cow cow;

        @Override
        protected void start() {
            // The cow spawns 16 blocks out at 180 degrees, give or take 40.
            cow = spawn(EntityType.COW, around(16.0, 180.0 + (random.nextDouble() - 0.5) * 80.0));
        }

        @Override
        protected boolean update() {
            // The timeline runs as follows: approach for ticks 0 to 259, retreat for 260 to 439,
            // approach faster for 440 to 759, vanish at 760, and stop at 780.
            if (age < 260) {
                moveToward(cow, player.position(), 0.3, 2.2);
                moo(80, 0.6F);
            } else if (age < 440) {
                // Back away from the player.
                Vec3 away = cow.position().add(cow.position().subtract(player.position()).normalize().scale(6.0));
                moveToward(cow, away, 0.09, 0.5);
            } else if (age < 760) {
                moveToward(cow, player.position(), 0.38, 2.0);
                moo(60, 0.45F);
            } else if (age == 760) {
                vanish(cow, SoundEvents.ENDERMAN_TELEPORT);
            }
            return age < 780;
        }

        private void moo(int every, float pitch) {
            // Age 0 also matches, so the first moo comes on the opening tick.
            if (age % every == 0) {
                play(SoundEvents.COW_AMBIENT, cow.position(), 1.2F, pitch);
            }
        }
    }

    /** The HUD compass is mirrored around the spot where the illusion began. */
    static final class FalseCompass extends Illusion {
        private double anchorX;
        private double anchorZ;

        @Override
        protected void start() {
            // The anchor is captured once at start, so the mirroring stays fixed to where the
            // scene began even as the player walks.
            anchorX = player.getX();
            anchorZ = player.getZ();
        }

        @Override
        protected boolean update() {
            // The length comes from the enum's duration rather than a literal, so it follows any
            // change there.
            return age < IllusionType.FALSE_COMPASS.durationTicks();
        }

        /**
         * With the anchor at (100, 200) and the player at (110, 195), the compass receives (90,
         * 205) and a heading turned by 180 degrees.
         */
        @Override
        IllusionDirector.CompassView compass(double x, double z, float yaw) {
            // Mirror the position about the anchor and flip the heading.
            return new IllusionDirector.CompassView(
                    2.0 * anchorX - x, 2.0 * anchorZ - z, yaw + 180.0F, false);
        }
    }

    /** Appears 26 to 36 blocks away off to one side, watches the player, and vanishes when stared at or approached. */
    static final class Watcher extends Illusion {
        private HerobrineEntity herobrine;
        private int stared;

        @Override
        protected void start() {
            // side picks left or right, so the figure appears 25 to 55 degrees off the reference
            // direction.
            double side = random.nextBoolean() ? 1.0 : -1.0;
            herobrine = spawn(HerobrineEntity.HEROBRINE.get(),
                    around(26.0 + random.nextDouble() * 10.0, side * (25.0 + random.nextDouble() * 30.0)));
            play(ModSounds.FOREST_HEARTBEAT.get(), player.position(), 0.8F, 0.9F);
        }

        @Override
        protected boolean update() {
            // Once the figure has vanished early, the scene keeps running until age 400.
            if (herobrine == null) {
                return age < 400;
            }
            face(herobrine, player.position());
            // stared counts consecutive ticks of being looked at and resets to zero on any tick
            // without it, so it takes 8 unbroken ticks of looking to trigger the vanish.
            stared = isLookedAt(herobrine, 7.0) ? stared + 1 : 0;
            // Vanish once stared at, once the player comes within 14 blocks, or on timeout.
            if (stared >= 8 || distanceTo(herobrine) < 14.0 || age >= 380) {
                // A timeout vanish passes no sound; being caught by a stare or an approach plays
                // the vanish sound.
                vanish(herobrine, age >= 380 ? null : ModSounds.HEROBRINE_VANISH.get());
                herobrine = null;
            }
            // At 380 the vanish above has already run, so ending here leaves no figure behind.
            return age < 380;
        }
    }

    /** Fake chat: Herobrine "joins", sends three random lines, then "leaves". */
    static final class Whispers extends Illusion {
        private static final List<String> LINES = List.of(
                "I see you.",
                "You left the light.",
                "Turn around.",
                "They can hear you breathing.",
                "Why did you leave the camp?",
                "The trees remember you.",
                "Don't sleep here.",
                "I was here before you.",
                "Keep walking.",
                "You are not alone in this forest.",
                "It's darker past the next camp.",
                "I like your torch."
        );

        /**
         * LINES is immutable, so each instance shuffles its own mutable copy.
         */
        private final List<String> lines = new ArrayList<>(LINES);

        @Override
        protected void start() {
            // The shuffle is seeded from the scene's random, so the line order derives from the
            // same source as the scene's other random choices.
            Collections.shuffle(lines, new Random(random.nextLong()));
        }

        @Override
        protected boolean update() {
            if (age == 20) {
                // These vanilla translation keys make the message look like a real join notice and
                // a player chat line.
                chat(Component.translatable("multiplayer.player.joined", "Herobrine").withStyle(ChatFormatting.YELLOW));
            }
            for (int i = 0; i < 3; i++) {
                // Messages go out at 80, 210 and 340, taking the first three shuffled entries, so
                // no line repeats within a run.
                if (age == 80 + i * 130) {
                    chat(Component.translatable("chat.type.text", "Herobrine", lines.get(i)));
                    // Whisper from just behind the player.
                    play(ModSounds.FOREST_WHISPERS.get(), around(3.0, 180.0).add(0.0, 1.5, 0.0), 0.8F, 0.8F);
                }
            }
            if (age == 480) {
                chat(Component.translatable("multiplayer.player.left", "Herobrine").withStyle(ChatFormatting.YELLOW));
            }
            // The leave message at 480 comes before the end at 500.
            return age < 500;
        }

        private void chat(Component message) {
            minecraft.gui.getChat().addMessage(message);
        }
    }

    /** Creeps toward the player while unobserved and freezes while watched. */
    static final class Stalker extends Illusion {
        private HerobrineEntity herobrine;

        @Override
        protected void start() {
            // The figure spawns 18 blocks out at 180 degrees, give or take 20.
            herobrine = spawn(HerobrineEntity.HEROBRINE.get(),
                    around(18.0, 180.0 + (random.nextDouble() - 0.5) * 40.0));
        }

        @Override
        protected boolean update() {
            // After the figure vanishes, the scene runs on until 660, which is 20 ticks past the
            // timeout at 640.
            if (herobrine == null) {
                return age < 660;
            }
            // The threshold of 50.0 is much looser than the Watcher's 7.0, so the figure freezes
            // more readily.
            if (isLookedAt(herobrine, 50.0)) {
                face(herobrine, player.position());
            } else {
                moveToward(herobrine, player.position(), 0.17, 3.5);
                // Footsteps play every 9 ticks, and only while the figure is moving.
                if (age % 9 == 0) {
                    play(ModSounds.HEROBRINE_FOOTSTEP.get(), herobrine.position(), 0.5F, 0.8F);
                }
            }
            // Within 4.2 blocks the figure screams and shakes the screen before vanishing. The
            // method still returns true, so the run ends only through the null branch.
            if (distanceTo(herobrine) < 4.2) {
                play(ModSounds.HEROBRINE_SCREAM.get(), herobrine.position(), 1.2F, 0.9F);
                IllusionDirector.shake(1.0F);
                vanish(herobrine, null);
                herobrine = null;
                return true;
            }
            if (age >= 640) {
                vanish(herobrine, null);
                herobrine = null;
                return true;
            }
            return true;
        }
    }

    /** Silences all sound, tells the player to turn around, and puts Herobrine right behind them. */
    static final class BehindYou extends Illusion {
        private HerobrineEntity herobrine;
        /**
         * The value -1 means the player has not yet looked at the figure.
         */
        private int caughtAt = -1;

        @Override
        protected void start() {
            // Cut all currently playing sound.
            minecraft.getSoundManager().stop();
            minecraft.gui.setOverlayMessage(
                    Component.literal("...turn around").withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC), false);
            // Zeroing the vertical part of the view vector before normalizing places the figure
            // 1.7 blocks straight behind, even when the player looks up or down; ground sets its
            // height.
            Vec3 look = player.getViewVector(1.0F).multiply(1.0, 0.0, 1.0).normalize();
            Vec3 behind = player.position().subtract(look.scale(1.7));
            herobrine = spawn(HerobrineEntity.HEROBRINE.get(),
                    new Vec3(behind.x, ground(behind.x, behind.z), behind.z));
        }

        @Override
        protected boolean update() {
            // The scene ends 20 ticks after caughtAt. The assignment in the vanish branch below
            // adjusts caughtAt so this also holds after a timeout.
            if (herobrine == null) {
                // Linger briefly after he vanishes.
                return age < caughtAt + 20;
            }
            face(herobrine, player.position());
            // This fires only once, at the first tick the figure is looked at.
            if (caughtAt < 0 && isLookedAt(herobrine, 60.0)) {
                caughtAt = age;
                play(ModSounds.HEROBRINE_STINGER.get(), herobrine.position(), 2.0F, 1.0F);
                IllusionDirector.shake(1.0F);
                IllusionDirector.darken(0.8F);
            }
            // && binds tighter than ||, so the figure vanishes 12 ticks after being caught, or at
            // age 240 in any case.
            if (caughtAt >= 0 && age - caughtAt >= 12 || age >= 240) {
                vanish(herobrine, null);
                herobrine = null;
                // If caught at 100, the vanish happens at 112, caughtAt stays 100, and the scene
                // ends at 120. If never caught, the timeout at 240 sets caughtAt to 220, so the
                // next update returns false.
                caughtAt = Math.max(caughtAt, age - 20);
            }
            return true;
        }
    }

    /** Herobrine appears 30 blocks away, pauses, then charges the player. */
    static final class TheHunt extends Illusion {
        private HerobrineEntity herobrine;

        @Override
        protected void start() {
            // The figure spawns 30 blocks out, up to 60 degrees either side.
            herobrine = spawn(HerobrineEntity.HEROBRINE.get(),
                    around(30.0, (random.nextDouble() - 0.5) * 120.0));
            play(ModSounds.HEROBRINE_STINGER.get(), herobrine.position(), 0.6F, 0.6F);
        }

        @Override
        protected boolean update() {
            if (herobrine == null) {
                // Vanishing at the 290 timeout leaves a 10-tick tail before the end at 300.
                return age < 300;
            }
            if (age < 30) { // brief pause before the chase starts
                face(herobrine, player.position());
                return true;
            }
            moveToward(herobrine, player.position(), 0.5, 1.6);
            if (age % 4 == 0) {
                play(ModSounds.HEROBRINE_FOOTSTEP.get(), herobrine.position(), 1.2F, 0.7F + random.nextFloat() * 0.2F);
            }
            // The scream, shake and darken play only when the player is caught before the timeout;
            // at 290 the figure vanishes silently.
            if (distanceTo(herobrine) < 1.9 || age >= 290) {
                if (age < 290) {
                    play(ModSounds.HEROBRINE_SCREAM.get(), herobrine.position(), 1.5F, 0.8F);
                    IllusionDirector.shake(1.0F);
                    IllusionDirector.darken(1.0F);
                }
                vanish(herobrine, null);
                herobrine = null;
            }
            return true;
        }
    }

    /** Eight figures close in from every side, then vanish together as the screen darkens. */
    static final class Surrounded extends Illusion {
        private static final int COUNT = 8;

        private final List<HerobrineEntity> ring = new ArrayList<>();
        /**
         * angles stays index-aligned with ring, so each figure can be re-placed at its own angle
         * whenever the radius shrinks.
         */
        private final List<Double> angles = new ArrayList<>();
        private double radius = 11.0;
        /**
         * The center is fixed at the start position, so the ring closes on that spot rather than
         * following the player.
         */
        private Vec3 center;

        @Override
        protected void start() {
            center = player.position();
            // The random offset of up to pi rotates the whole ring, and the eight figures sit 45
            // degrees apart.
            double offset = random.nextDouble() * Math.PI;
            for (int i = 0; i < COUNT; i++) {
                double angle = offset + i * Math.PI * 2.0 / COUNT;
                angles.add(angle);
                ring.add(spawn(HerobrineEntity.HEROBRINE.get(), spot(angle)));
            }
            play(ModSounds.HEROBRINE_STINGER.get(), player.position(), 1.0F, 0.5F);
        }

        /**
         * spot reads the current radius field, so the same angle yields a closer point after each
         * shrink; ground sets the height.
         */
        private Vec3 spot(double angle) {
            double x = center.x + Math.cos(angle) * radius;
            double z = center.z + Math.sin(angle) * radius;
            return new Vec3(x, ground(x, z), z);
        }

        @Override
        protected boolean update() {
            if (ring.isEmpty()) {
                // After the ring clears at 230, the scene ends at 250.
                return age < 250;
            }
            for (HerobrineEntity entity : ring) {
                face(entity, player.position());
            }
            if (age % 40 == 0) { // whispers from all quarters
                play(ModSounds.FOREST_WHISPERS.get(), around(4.0, random.nextDouble() * 360.0).add(0.0, 1.5, 0.0), 0.9F, 0.7F);
            }
            // The ring shrinks at ages 80, 120, 160 and 200, going from 11 to 9.5, 8, 6.5 and then
            // 5.0. Five is not greater than 5.0, so it stops there, and the vanish at 230 comes
            // first anyway.
            if (age > 60 && age % 40 == 0 && radius > 5.0) {
                radius -= 1.5;
                for (int i = 0; i < ring.size(); i++) {
                    place(ring.get(i), spot(angles.get(i)));
                }
            }
            if (age >= 230) {
                play(ModSounds.HEROBRINE_SCREAM.get(), player.position(), 1.5F, 0.6F);
                IllusionDirector.shake(1.0F);
                IllusionDirector.darken(1.0F);
                vanishAll(null);
                ring.clear();
            }
            return true;
        }

        /**
         * random.nextInt(360) adds 0 to 359 degrees on every call, so the heading jumps each time
         * the compass is read.
         */
        @Override
        IllusionDirector.CompassView compass(double x, double z, float yaw) {
            // Keep the true position but spin the heading randomly.
            return new IllusionDirector.CompassView(x, z, yaw + random.nextInt(360), true);
        }
    }
}
