/*
 * Registers the mod's two simple particle types through a deferred register. The holders resolve
 * only after PARTICLES has been attached to the mod event bus.
 */
package net.drameto.deepforest;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLES =
            DeferredRegister.create(Registries.PARTICLE_TYPE, "deepforest");

    /**
     * The true flag lets fog wisps bypass the client's particle limiter. The portal particle below
     * passes false and stays subject to it.
     */
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> FOG_WISP =
            PARTICLES.register("fog_wisp", () -> new SimpleParticleType(true));
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> FOREST_PORTAL =
            PARTICLES.register("forest_portal", () -> new SimpleParticleType(false));

    private ModParticles() {
    }
}
