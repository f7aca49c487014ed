package net.drameto.deepforest.illusion;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.drameto.deepforest.Zones;
import net.drameto.deepforest.config.DeepForestConfig;
import net.drameto.deepforest.world.DeepForestChunkGenerator;

/**
 * The server side of illusions: decides which one runs for a player and when, and sends it to
 * that player's client. The /illusion command starts one by hand.
 */
@EventBusSubscriber(modid = "deepforest")
public final class Illusions {

    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(Registries.MOB_EFFECT, "deepforest");

    public static final DeferredHolder<MobEffect, MobEffect> ILLUSION =
            EFFECTS.register("illusion", IllusionEffect::new);

    /** Base interval in seconds in the shallowest illusion zone. */
    private static final int FIRST_ZONE_INTERVAL = 300;
    /** Base interval in seconds in the deepest illusion zone. */
    private static final int LAST_ZONE_INTERVAL = 80;

    private static final int DEEPEST_ZONE = Arrays.stream(IllusionType.values())
            .mapToInt(IllusionType::zone).max().orElse(2);

    /** Per player: the game time of the next one. */
    private static final Map<UUID, Long> nextIllusion = new HashMap<>();

    private Illusions() {
    }

    private static final class IllusionEffect extends MobEffect {

        IllusionEffect() {
            // Marker effect without modifiers; it only marks an illusion in progress.
            super(MobEffectCategory.NEUTRAL, 0x8E5BFF);
        }
    }

    @SubscribeEvent
    static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || player.tickCount % 20 != 0) {
            return;
        }
        if (!DeepForestConfig.ILLUSIONS.get()
                || player.isSpectator()
                || !DeepForestChunkGenerator.isDeepForest(player.serverLevel())) {
            return;
        }
        int zone = Zones.zoneAt(player.getX(), player.getZ());
        long now = player.serverLevel().getGameTime();
        Long next = nextIllusion.get(player.getUUID());

        if (zone < 2 || player.hasEffect(ILLUSION)) {
            // Too shallow, or one is still running.
            return;
        }
        if (next == null) {
            // The first check only schedules one.
            nextIllusion.put(player.getUUID(), now + interval(zone, player.getRandom()));
            return;
        }
        if (now < next) {
            return;
        }
        nextIllusion.put(player.getUUID(), now + interval(zone, player.getRandom()));
        start(player, pick(zone, player.getRandom()));
    }

    @SubscribeEvent
    static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        nextIllusion.remove(event.getEntity().getUUID());
    }

    /** Ticks until the next one: shorter the deeper the zone, randomised by ±30%. */
    private static long interval(int zone, RandomSource random) {
        float depth = Mth.clamp((zone - 2) / (float) (DEEPEST_ZONE - 2), 0.0F, 1.0F);
        double seconds = Mth.lerp(depth, FIRST_ZONE_INTERVAL, LAST_ZONE_INTERVAL);
        seconds *= 0.7 + random.nextDouble() * 0.6;
        // The config multiplies the *frequency*, so the interval must be shorter with a higher number.
        return (long) (seconds * 20.0 / Math.max(0.1, DeepForestConfig.ILLUSION_FREQUENCY.get()));
    }

    /** Weight: every illusion unlocked at this depth, the deepest unlocked one three times as likely. */
    private static IllusionType pick(int zone, RandomSource random) {
        List<IllusionType> pool = new ArrayList<>();
        for (IllusionType type : IllusionType.values()) {
            if (type.zone() > zone) {
                continue;
            }
            int weight = type.zone() == Math.min(zone, DEEPEST_ZONE) ? 3 : 1;
            for (int i = 0; i < weight; i++) {
                pool.add(type);
            }
        }
        return pool.get(random.nextInt(pool.size()));
    }

    /** The effect outlasts the illusion by two seconds and holds off the next one until it ends. */
    public static void start(ServerPlayer player, IllusionType type) {
        player.addEffect(new MobEffectInstance(ILLUSION, type.durationTicks() + 40, 0, false, false, true));
        PacketDistributor.sendToPlayer(player, new IllusionPayload(type.id()));
    }

    @SubscribeEvent
    static void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.literal("illusion")
                .requires(source -> source.hasPermission(Commands.LEVEL_GAMEMASTERS))
                .then(Commands.argument("type", StringArgumentType.word())
                        .suggests((context, builder) -> SharedSuggestionProvider.suggest(
                                Arrays.stream(IllusionType.values()).map(IllusionType::id), builder))
                        .executes(Illusions::runCommand)));
    }

    private static int runCommand(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().getPlayerOrException();
        IllusionType type = IllusionType.byId(StringArgumentType.getString(context, "type"));

        if (type == null) {
            context.getSource().sendFailure(Component.literal("Unknown illusion"));
            return 0;
        }
        start(player, type);
        context.getSource().sendSuccess(
                () -> Component.literal("Illusion: " + type.id() + " (zone " + type.zone() + ")"),
                false);
        return 1;
    }
}
