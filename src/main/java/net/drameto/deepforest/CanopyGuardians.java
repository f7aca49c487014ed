/*
 * Summons phantoms at players standing on the Enchanted Forest canopy in a level built by
 * DeepForestChunkGenerator, tops the group up as guards die, and discards the survivors once the
 * player has stayed below for over a minute or logs out. A once-a-second player tick drives it all
 * through a per-player Watch holding the living guards, the earliest tick for the next horde and
 * the last tick the player was seen up. The tick handler prunes dead guards, summon adds new ones
 * and dismiss clears the list.
 */
package net.drameto.deepforest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Phantom;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.EventHooks;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.drameto.deepforest.config.DeepForestConfig;
import net.drameto.deepforest.world.DeepForestChunkGenerator;
import net.drameto.deepforest.world.DeepForestSettings;

/**
 * Sends phantoms after players who climb up onto the canopy of the Enchanted Forest, and dismisses
 * them once the player has stayed down long enough.
 *
 * <p>{@link #GUARD_TAG} marks the phantoms summoned here.
 */
@EventBusSubscriber(modid = Deepforest.MODID)
public final class CanopyGuardians {
    public static final String GUARD_TAG = "deepforest.canopy_guard";

    private CanopyGuardians() {}

    /**
     * Per-player state; both tick fields are game-time ticks starting at 0, so a player's first
     * check on the canopy can summon at once.
     */
    private static final class Watch {
        final List<Phantom> guards = new ArrayList<>();
        long nextHorde;
        long lastSeenUp;
    }

    private static final int GIVE_UP_TICKS = 1_200; // one minute

    /**
     * Keyed by player UUID and filled lazily by the tick handler; an entry is removed only on
     * logout, so cooldown and guards persist while the player stays connected.
     */
    private static final Map<UUID, Watch> watches = new HashMap<>();

    @SubscribeEvent
    static void onPlayerTick(PlayerTickEvent.Post event) {
        // Checks run every 20 player ticks, about once a second, so every timing below is only as
        // exact as that step.
        if (!(event.getEntity() instanceof ServerPlayer player) || player.tickCount % 20 != 0
                || !DeepForestConfig.GUARDIANS_ENABLED.get()) return;
        ServerLevel level = player.serverLevel();
        // Only levels from this mod's chunk generator are watched; its settings supply the canopy
        // heights.
        if (!(level.getChunkSource().getGenerator() instanceof DeepForestChunkGenerator generator)) return;

        long now = level.getGameTime();
        Watch watch = watches.computeIfAbsent(player.getUUID(), id -> new Watch());
        // Pruning first makes missing count only living guards: with 5 configured and 2 killed,
        // missing is 2.
        watch.guards.removeIf(guard -> !guard.isAlive());

        if (isUpInTheCanopy(player, level, generator.settings())) {
            watch.lastSeenUp = now;

            // New guards only replace the ones actually lost: a held line maintains itself.
            int missing = DeepForestConfig.GUARDIAN_PHANTOMS.get() - watch.guards.size();
            if (now >= watch.nextHorde && missing > 0 && level.getDifficulty() != Difficulty.PEACEFUL) {
                summon(level, player, generator.settings(), watch, missing);
                // The cooldown is in seconds turned into ticks: 30 gives now + 600. It is set even
                // when fewer phantoms than missing were added.
                watch.nextHorde = now + DeepForestConfig.GUARDIAN_COOLDOWN.get() * 20L;
            }
        } else if (!watch.guards.isEmpty() && now - watch.lastSeenUp > GIVE_UP_TICKS) {
            // Give up only after the player has stayed down for a while: a quick descent must not
            // buy a peaceful walk back up.
            dismiss(watch);
        }
    }

    @SubscribeEvent
    static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Removing the entry forgets the cooldown, so a reconnecting player starts fresh; the
        // guards are discarded so none remain in the level after the player leaves.
        Watch watch = watches.remove(event.getEntity().getUUID());
        if (watch != null) dismiss(watch);
    }

    /** At or near the roof line in the Enchanted Forest, and not in creative or spectator. */
    private static boolean isUpInTheCanopy(ServerPlayer player, ServerLevel level, DeepForestSettings settings) {
        if (player.isCreative() || player.isSpectator()) return false;
        // Example: surfaceY 64 and canopyHeight 30 put the threshold at Y 92, two blocks under the
        // roof line.
        if (player.getY() < settings.surfaceY() + settings.canopyHeight() - 2) return false;
        return Area.at(level, player.blockPosition()) == Area.ENCHANTED_FOREST;
    }

    private static void summon(ServerLevel level, ServerPlayer player, DeepForestSettings settings, Watch watch, int count) {
        RandomSource random = level.getRandom();
        // Spawn above the roof.
        double height = settings.surfaceY() + settings.canopyHeight() + settings.canopyThickness() + 10;

        for (int i = 0; i < count; i++) {
            Phantom phantom = EntityType.PHANTOM.create(level);
            if (phantom == null) continue;
            float angle = random.nextFloat() * (float) (Math.PI * 2);
            // Guards appear on a ring 10 to 20 blocks out; their height is the higher of player Y
            // + 8 and the roof height, plus 0 to 5.
            double distance = 10 + random.nextDouble() * 10;
            phantom.moveTo(player.getX() + Mth.cos(angle) * distance, Math.max(player.getY() + 8, height) + random.nextInt(6),
                    player.getZ() + Mth.sin(angle) * distance, random.nextFloat() * 360, 0);
            // finalizeMobSpawn runs before setPhantomSize, so the size set next replaces any size
            // chosen there; sizes range 0 to 2.
            EventHooks.finalizeMobSpawn(phantom, level, level.getCurrentDifficultyAt(phantom.blockPosition()), MobSpawnType.EVENT, null);
            // Small ones.
            phantom.setPhantomSize(random.nextInt(3));
            phantom.addTag(GUARD_TAG);
            // Only phantoms that entered the level are targeted and tracked; a failed add stays
            // missing for the next horde.
            if (level.addFreshEntity(phantom)) {
                phantom.setTarget(player);
                watch.guards.add(phantom);
            }
        }
        // The horde sound plays even if no phantom was added.
        level.playSound(null, player.getX(), player.getY(), player.getZ(), ModSounds.CANOPY_HORDE.get(), SoundSource.HOSTILE, 2.0F, 1.0F);
    }

    private static void dismiss(Watch watch) {
        // Clearing after discarding lets the next climb summon a full horde once nextHorde has
        // passed.
        watch.guards.forEach(Entity::discard);
        watch.guards.clear();
    }
}
