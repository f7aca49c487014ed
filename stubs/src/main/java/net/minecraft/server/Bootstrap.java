// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.server;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;

public final class Bootstrap {
    private static boolean done;

    private Bootstrap() {}

    /**
     * Only loads the listed classes and registers two codecs; Minecraft's bootstrap also freezes
     * and validates the built-in registries.
     */
    public static synchronized void bootStrap() {
        if (done) return;
        done = true;
        for (Class<?> type : new Class<?>[] {net.minecraft.world.level.block.Blocks.class, net.minecraft.world.item.Items.class,
                net.minecraft.world.entity.EntityType.class, net.minecraft.sounds.SoundEvents.class, net.minecraft.core.particles.ParticleTypes.class,
                net.minecraft.world.effect.MobEffects.class, net.minecraft.world.level.gameevent.GameEvent.class, net.minecraft.world.level.levelgen.feature.Feature.class,
                net.minecraft.world.level.levelgen.structure.StructureType.class, net.neoforged.neoforge.common.NeoForgeMod.class,
                net.minecraft.world.level.block.entity.BlockEntityType.class, net.minecraft.tags.BlockTags.class, net.minecraft.tags.ItemTags.class}) {
            try {
                Class.forName(type.getName(), true, type.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        Registry.register(BuiltInRegistries.CHUNK_GENERATOR, "flat", net.minecraft.world.level.levelgen.flat.FlatLevelSource.CODEC);
        Registry.register(BuiltInRegistries.BIOME_SOURCE, "fixed", net.minecraft.world.level.biome.FixedBiomeSource.CODEC);
    }
}
