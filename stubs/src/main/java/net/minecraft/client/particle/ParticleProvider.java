// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.*;
import net.minecraft.core.particles.*;
import org.jetbrains.annotations.*;

public interface ParticleProvider<T extends ParticleOptions> {
    @Nullable Particle createParticle(T type, ClientLevel level, double x, double y, double z, double dx, double dy, double dz);
}
