/*
 * Tracks each player's search for the configured diary item and drives a client HUD objective from
 * it, using two keys in the player's persistent data: a found flag and a count of search seconds.
 * On login and on dimension change the current stage is recomputed and sent to the client. The
 * tick handler adds one to the counter every 20 ticks while the player is still searching, and
 * pushes the hint stage once at the crossover point. Grave interaction sets the found flag, gives
 * the item and clears the objective. Callers use gravePos to place the grave.
 */
package net.drameto.deepforest;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.drameto.deepforest.config.DeepForestConfig;
import net.drameto.deepforest.world.DeepForestTerrain;

import org.jetbrains.annotations.Nullable;

/**
 * Lost Diary: a grave placed 37 blocks from the spawn structure holds the configured diary item.
 * Searching players get a HUD objective, which turns into a hint after a while.
 */
@EventBusSubscriber(modid = "deepforest")
public final class LostDiary {
    public static final ResourceLocation GRAVE = Deepforest.id("grave");

    /**
     * Offset is added to X only and Y is left at 0. For example, a spawn structure at x=100, z=-40
     * gives the anchor (137, 0, -40).
     */
    private static final int GRAVE_DISTANCE = 37;
    /** Seconds of searching before the HUD hint is shown. */
    private static final int HINT_AFTER_SECONDS = 300;

    /**
     * Both keys live in the player's persistent data. An absent key reads as false or 0, so a new
     * player starts unfound with zero seconds.
     */
    private static final String FOUND = "deepforest_diary_found";
    private static final String SEARCHING = "deepforest_diary_searching";

    private LostDiary() {
    }

    /** Grave anchor for a spawn structure: offset on X only. */
    @Nullable
    public static BlockPos gravePos(@Nullable DeepForestTerrain.PlannedStructure spawn) {
        // A null result means there is no grave. This happens when no spawn structure is known or
        // either config toggle is off.
        if (spawn == null || !DeepForestConfig.LOST_DIARY.get() || !DeepForestConfig.GRAVE.get()) {
            return null;
        }
        return new BlockPos(spawn.x() + GRAVE_DISTANCE, 0, spawn.z());
    }

    /**
     * All four conditions must hold. Once FOUND is set, counting and the objective stop for that
     * player for good, even if the item is later lost.
     */
    private static boolean searching(ServerPlayer player) {
        return DeepForestConfig.LOST_DIARY.get()
                && DeepForestConfig.DIARY_OBJECTIVE.get()
                && WorldRules.appliesTo(player.serverLevel())
                && !player.getPersistentData().getBoolean(FOUND);
    }

    /**
     * Stage boundary uses >=. A counter of 299 gives FIND_DIARY, and 300 or more gives
     * FIND_DIARY_HINT.
     */
    private static int stage(ServerPlayer player) {
        if (!searching(player)) return ObjectivePayload.NONE;
        return player.getPersistentData().getInt(SEARCHING) >= HINT_AFTER_SECONDS
                ? ObjectivePayload.FIND_DIARY_HINT
                : ObjectivePayload.FIND_DIARY;
    }

    @SubscribeEvent
    static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Resends the stored progress after reconnecting. A player who had searched 400
            // seconds comes back straight into the hint stage.
            PacketDistributor.sendToPlayer(player, new ObjectivePayload(stage(player)));
        }
    }

    @SubscribeEvent
    static void onChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // The stage is recomputed because searching checks WorldRules against the player's
            // current level, which changes here.
            PacketDistributor.sendToPlayer(player, new ObjectivePayload(stage(player)));
        }
    }

    @SubscribeEvent
    static void onPlayerTick(PlayerTickEvent.Post event) {
        // Runs one check per 20 ticks, which is one second at the normal tick rate. The counter
        // only advances while searching is true.
        if (!(event.getEntity() instanceof ServerPlayer player) || player.tickCount % 20 != 0
                || !searching(player)) {
            return;
        }

        CompoundTag data = player.getPersistentData();
        int seconds = data.getInt(SEARCHING) + 1;
        data.putInt(SEARCHING, seconds);
        // Uses == so the hint packet is sent once, on the step from 299 to 300. Later seconds keep
        // counting without resending, and login or dimension change covers reconnects.
        if (seconds == HINT_AFTER_SECONDS) {
            PacketDistributor.sendToPlayer(player, new ObjectivePayload(ObjectivePayload.FIND_DIARY_HINT));
        }
    }

    /**
     * Grave interaction: the first visit gives the diary; later visits give a new copy if the
     * player has none.
     */
    public static void interact(ServerPlayer player, BlockPos pos) {
        ServerLevel level = player.serverLevel();
        CompoundTag data = player.getPersistentData();
        Optional<Item> diary = diaryItem();
        String message;
        // The first visit only counts if the configured item resolves. With an invalid config,
        // FOUND is never set and the objective keeps running.
        if (diary.isPresent() && !data.getBoolean(FOUND)) {
            data.putBoolean(FOUND, true);
            give(player, diary.get());
            PacketDistributor.sendToPlayer(player, new ObjectivePayload(ObjectivePayload.NONE));
            message = "found";
        } else if (diary.isPresent() && player.getInventory().countItem(diary.get()) == 0) {
            give(player, diary.get());
            message = "found_again";
        } else {
            message = "rest";
        }

        player.displayClientMessage(Component.translatable("message.deepforest.lost_diary." + message), true);
        // Sounds and particles play only when an item was handed out. The "rest" outcome shows
        // just the action-bar message.
        if (!message.equals("rest")) {
            level.playSound(null, pos, SoundEvents.BOOK_PAGE_TURN, SoundSource.BLOCKS, 1.0F, 0.8F);
            level.playSound(null, pos, SoundEvents.SOUL_ESCAPE.value(), SoundSource.BLOCKS, 1.0F, 0.7F);
            // Emits 8 soul particles centred just above the block's top face.
            level.sendParticles(ParticleTypes.SOUL, pos.getX() + 0.5, pos.getY() + 1.1, pos.getZ() + 0.5,
                    8, 0.3, 0.3, 0.3, 0.02);
        }
    }

    private static Optional<Item> diaryItem() {
        String configured = DeepForestConfig.DIARY_ITEM.get();
        // An empty or unparseable config string yields no diary.
        ResourceLocation id = configured.isEmpty() ? null : ResourceLocation.tryParse(configured);
        // Air is excluded, so an id resolving to air also counts as no diary.
        return id == null ? Optional.empty()
                : BuiltInRegistries.ITEM.getOptional(id).filter(item -> item != Items.AIR);
    }

    private static void give(ServerPlayer player, Item item) {
        ItemStack stack = new ItemStack(item);
        // If the inventory has no room, the stack is dropped into the world near the player
        // instead of being lost.
        if (!player.getInventory().add(stack)) {
            player.drop(stack, false);
        }
    }
}
