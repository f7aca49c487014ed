package net.drameto.deepforest.hunt;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.TraceableEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.VanillaGameEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.drameto.deepforest.config.DeepForestConfig;
import net.drameto.deepforest.world.DeepForestChunkGenerator;

import org.jetbrains.annotations.Nullable;

/**
 * The engine of the hunting system: the event bus wiring.
 *
 * <p>Turns hostile mobs that appear in the Deep Forest into hunters ({@link HunterBrain} + goals),
 * passes noises made by players to the hunters nearby, enrages hunters hurt by a player, and
 * cancels targeting of players the hunters may not target. Mobs outside the Deep Forest are left alone.
 */
@EventBusSubscriber(modid = "deepforest")
public final class Hunters {
    private static final Map<PathfinderMob, HunterBrain> BRAINS = new HashMap<>();

    private Hunters() {
    }

    /** Whether the hunter is chasing or following a noise right now. */
    public static boolean isHunting(Mob mob) {
        var brain = mob instanceof PathfinderMob pm ? BRAINS.get(pm) : null;
        return brain != null && (brain.isEnraged() || brain.freshNoise() != null);
    }

    @SubscribeEvent
    static void onJoin(EntityJoinLevelEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level)
                || !(event.getEntity() instanceof PathfinderMob mob)) {
            return;
        }
        if (mob.getType().getCategory() != MobCategory.MONSTER || BRAINS.containsKey(mob)
                || !DeepForestChunkGenerator.isDeepForest(level)) {
            return;
        }
        HunterBrain brain = new HunterBrain(mob);
        BRAINS.put(mob, brain);
        // the instinct goes first, then fleeing light, then investigating noises
        mob.goalSelector.addGoal(0, new HunterGoals.Instinct(brain));
        mob.goalSelector.addGoal(1, new HunterGoals.FleeLight(brain));
        mob.goalSelector.addGoal(4, new HunterGoals.InvestigateNoise(brain));
    }

    @SubscribeEvent
    static void onLeave(EntityLeaveLevelEvent event) {
        if (event.getEntity() instanceof PathfinderMob mob && !event.getLevel().isClientSide()) {
            BRAINS.remove(mob);
        }
    }

    /** Cancels targeting of players the hunter may not target. */
    @SubscribeEvent
    static void onChangeTarget(LivingChangeTargetEvent event) {
        if (!(event.getEntity() instanceof PathfinderMob mob)
                || !(event.getNewAboutToBeSetTarget() instanceof Player player)) {
            return;
        }
        HunterBrain brain = BRAINS.get(mob);
        if (brain != null && !brain.mayTarget(player)) {
            event.setCanceled(true);
        }
    }

    /** A hunter hurt by a player turns on that player. */
    @SubscribeEvent
    static void onHurt(LivingIncomingDamageEvent event) {
        if (!(event.getEntity() instanceof PathfinderMob mob)
                || !(event.getSource().getEntity() instanceof Player player)) {
            return;
        }
        HunterBrain brain = BRAINS.get(mob);
        if (brain != null) {
            brain.provoke(player);
        }
    }

    /** Noises made by the player: every hunter in range hears them. */
    @SubscribeEvent
    static void onGameEvent(VanillaGameEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        Player player = playerBehind(event.getCause());
        if (player == null || player.isCreative() || player.isSpectator()) {
            return;
        }
        Noise noise = Noise.of(event.getVanillaEvent(), player);
        if (noise == null || !DeepForestChunkGenerator.isDeepForest(level)) {
            return;
        }

        Vec3 source = event.getEventPosition();
        double radius = DeepForestConfig.HEARING_RANGE.get() * noise.reach;
        for (PathfinderMob mob : level.getEntitiesOfClass(PathfinderMob.class,
                new AABB(source, source).inflate(radius), BRAINS::containsKey)) {
            if (mob.distanceToSqr(source) <= radius * radius) {
                BRAINS.get(mob).hear(noise.givesAwayPlayer ? player : null, source, noise.loudness);
            }
        }
    }

    /** The player who caused the noise: a player or the owner of the causing entity. */
    private static @Nullable Player playerBehind(@Nullable Entity cause) {
        if (cause instanceof Player player) {
            return player;
        }
        if (cause instanceof TraceableEntity traceable && traceable.getOwner() instanceof Player player) {
            return player;
        }
        return null;
    }

    /** What a noise makes the hunter feel: intensity, radius and whether it gives away the player. */
    private record Noise(int loudness, double reach, boolean givesAwayPlayer) {
        static @Nullable Noise of(Holder<GameEvent> event, Player player) {
            if (event.is(GameEvent.BLOCK_DESTROY)) {
                return new Noise(35, 1.0, true);
            }
            if (event.is(GameEvent.ENTITY_DAMAGE)) {
                return new Noise(25, 0.7, true);
            }
            if (event.is(GameEvent.HIT_GROUND)) {
                return new Noise(18, 0.6, true);
            }
            if (event.is(GameEvent.STEP)) {
                // only sprinting steps are heard
                return player.isSprinting() ? new Noise(14, 0.5, true) : null;
            }
            if (event.is(GameEvent.BLOCK_PLACE)) {
                return new Noise(12, 0.6, true);
            }
            if (event.is(GameEvent.BLOCK_OPEN) || event.is(GameEvent.BLOCK_CLOSE)
                    || event.is(GameEvent.CONTAINER_OPEN) || event.is(GameEvent.CONTAINER_CLOSE)) {
                return new Noise(10, 0.5, true);
            }
            if (event.is(GameEvent.PROJECTILE_SHOOT)) {
                return new Noise(8, 0.4, true);
            }
            if (event.is(GameEvent.PROJECTILE_LAND)) {
                return new Noise(20, 0.7, false); // a landing projectile does not give away the shooter
            }
            if (event.is(GameEvent.EXPLODE)) {
                return new Noise(0, 2.0, false); // explosions carry far but add no anger
            }
            return null;
        }
    }
}
