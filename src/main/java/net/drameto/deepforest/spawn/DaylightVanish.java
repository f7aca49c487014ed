/*
 * Once every 20 game ticks, during the day, in server levels built by DeepForestChunkGenerator,
 * every loaded entity is scanned. Each Mob first passes a one-in-fifteen roll and then the
 * eligibility filter in belongsToTheNight. Mobs that pass both are collected and then removed by
 * vanish, which shows smoke and a hiss before discarding them.
 */
package net.drameto.deepforest.spawn;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.drameto.deepforest.Area;
import net.drameto.deepforest.CanopyGuardians;
import net.drameto.deepforest.hunt.Hunters;
import net.drameto.deepforest.world.DeepForestChunkGenerator;

/**
 * By day, a random few of the idle hostile mobs in areas whose aggressors
 * vanish at daylight fade away in a puff of smoke, checked once a second.
 */
@EventBusSubscriber(modid = "deepforest")
public final class DaylightVanish {

    private static final int CHECK_TICKS = 20;
    /**
     * Rolled once per mob per check, so an eligible mob survives 15 checks (about 15 seconds) with
     * probability (14/15)^15, roughly 0.36.
     */
    private static final float CHANCE = 1.0F / 15.0F;

    private DaylightVanish() {
    }

    @SubscribeEvent
    static void onLevelTick(LevelTickEvent.Post event) {
        // The pattern binding keeps the generator for the later structure lookup.
        if (!(event.getLevel() instanceof ServerLevel level)
                || level.getGameTime() % CHECK_TICKS != 0
                || !level.isDay()
                || !(level.getChunkSource().getGenerator()
                        instanceof DeepForestChunkGenerator generator)) {
            return;
        }
        // Removal waits until the scan ends, so the entity collection is not changed while it is
        // being walked.
        List<Mob> leaving = new ArrayList<>();
        for (Entity entity : level.getAllEntities()) {
            // The cheap random roll comes first, so the area and structure lookups run only for
            // mobs that already passed it.
            if (entity instanceof Mob mob
                    && level.random.nextFloat() < CHANCE
                    && belongsToTheNight(level, generator, mob)) {
                leaving.add(mob);
            }
        }
        leaving.forEach(mob -> vanish(level, mob));
    }

    private static boolean belongsToTheNight(
            ServerLevel level, DeepForestChunkGenerator generator, Mob mob) {
        // Mobs that are kept, named, guarding, targeting something or hunting are left alone.
        if (mob.getType().getCategory() != MobCategory.MONSTER
                || !mob.isAlive()
                || mob.isPersistenceRequired()
                || mob.requiresCustomPersistence()
                || mob.hasCustomName()
                || mob.getTags().contains(CanopyGuardians.GUARD_TAG)
                || mob.getTarget() != null
                || Hunters.isHunting(mob)) {
            return false;
        }
        BlockPos pos = mob.blockPosition();
        Area area = Area.at(level, pos);
        // A mob standing inside a generated structure stays, even in a vanishing area.
        return area != null
                && area.rules().aggressiveVanishAtDay()
                && generator.structureAt(pos, level.getChunkSource().randomState()) == null;
    }

    private static void vanish(ServerLevel level, Mob mob) {
        // Half the width spreads the smoke over the box, e.g. width 0.6 gives ±0.3.
        double half = mob.getBbWidth() / 2.0;
        level.sendParticles(ParticleTypes.LARGE_SMOKE,
                mob.getX(),
                mob.getY() + mob.getBbHeight() / 2.0,
                mob.getZ(),
                14,
                half,
                mob.getBbHeight() / 3.0,
                half,
                0.01);
        // Pitch lies between 0.5 and 0.8.
        level.playSound(
                null,
                mob.getX(),
                mob.getY(),
                mob.getZ(),
                SoundEvents.FIRE_EXTINGUISH,
                SoundSource.HOSTILE,
                0.35F,
                0.5F + level.random.nextFloat() * 0.3F);
        mob.discard();
    }
}
