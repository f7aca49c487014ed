/*
 * A client particle that is given its motion and a randomised size, lifetime and green tint when
 * made. Each tick it fades with age, and the nested Provider builds each one from the spawn call
 * with the shared sprite set.
 */
package net.drameto.deepforest.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

import org.jetbrains.annotations.Nullable;

/** A green mote drifting up out of a forest portal, fading as it goes. */
public class ForestPortalParticle extends TextureSheetParticle {

    protected ForestPortalParticle(ClientLevel level, double x, double y, double z,
                                   double xSpeed, double ySpeed, double zSpeed, SpriteSet sprites) {
        super(level, x, y, z);
        this.xd = xSpeed;
        this.yd = ySpeed;
        this.zd = zSpeed;
        // Lifetime is 40 to 59 ticks and size is 0.08 to 0.14.
        this.lifetime = 40 + this.random.nextInt(20);
        this.quadSize = 0.08F + this.random.nextFloat() * 0.06F;
        // Negative gravity makes it rise, friction takes 4% off its speed each tick, and without
        // physics it passes through blocks.
        this.gravity = -0.1F;
        this.friction = 0.96F;
        this.hasPhysics = false;
        float shade = 0.6F + this.random.nextFloat() * 0.3F;
        // Shade is 0.6 to 0.9, so green leads: at 0.8 the colour is (0.24, 0.8, 0.4).
        this.setColor(0.3F * shade, shade, 0.5F * shade);
        this.pickSprite(sprites);
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    @Override
    public void tick() {
        super.tick();
        // Alpha falls linearly to zero at the end of its life, so age 20 of a 40-tick lifetime
        // gives 0.5. The translucent sheet lets this show.
        this.alpha = 1.0F - (float) this.age / this.lifetime;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        @Nullable
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z,
                                       double xSpeed, double ySpeed, double zSpeed) {
            return new ForestPortalParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}
