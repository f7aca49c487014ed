/*
 * Defines a translucent particle that keeps its spawn velocity, turns slowly, and lives 220 to 379
 * ticks. It fades in over the first 40 ticks and out over the last 60. Every tenth tick it reads
 * block light at its position; at 8 or more, it cuts its remaining life down to the fade-out
 * length. getLightColor raises block light to at least GLOW when rendering. Provider builds one
 * particle per spawn from the registered sprite set.
 */
package net.drameto.deepforest.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.level.LightLayer;

import org.jetbrains.annotations.Nullable;

/** A large, faint, nearly formless shape which drifts past, then is gone. */
public class FogWispParticle extends TextureSheetParticle {

    private static final int FADE_IN = 40;
    private static final int FADE_OUT = 60;
    private static final int GLOW = 7; // minimum block light used for rendering

    private final float maxAlpha;
    private final float spin;

    protected FogWispParticle(ClientLevel level, double x, double y, double z,
                              double windX, double windY, double windZ, SpriteSet sprites) {
        super(level, x, y, z);

        this.xd = windX;
        this.yd = windY;
        this.zd = windZ;
        // nextInt(160) returns 0..159, so the lifetime is 220..379 ticks. The quad size falls
        // between 1.6 and just under 3.8.
        this.lifetime = 220 + this.random.nextInt(160);
        this.quadSize = 1.6F + this.random.nextFloat() * 2.2F;
        this.hasPhysics = false;
        this.gravity = 0.0F;
        // The overridden tick never changes xd, yd or zd, so the wisp drifts in a straight line at
        // its spawn velocity.
        this.friction = 1.0F;
        this.maxAlpha = 0.16F + this.random.nextFloat() * 0.14F;
        this.alpha = 0.0F;
        this.roll = this.random.nextFloat() * (float) Math.PI * 2.0F;
        this.oRoll = this.roll;
        // The spin is up to 0.002 radians per tick in either direction.
        this.spin = (this.random.nextFloat() - 0.5F) * 0.004F;
        // Pale grey with a slight blue tint.
        float shade = 0.78F + this.random.nextFloat() * 0.12F;
        this.setColor(shade, shade, shade + 0.04F);

        this.pickSprite(sprites);
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    @Override
    public void tick() {
        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;
        this.oRoll = this.roll;

        // The check uses age before the increment. With lifetime 220, the last update runs at age
        // 220, where the fade is 0, and the next tick removes the particle.
        if (this.age++ >= this.lifetime) {
            this.remove();
            return;
        }

        // Fade out early when it drifts into block light.
        if (this.age % 10 == 0
                && this.level.getBrightness(LightLayer.BLOCK, BlockPos.containing(this.x, this.y, this.z)) >= 8
                && this.lifetime - this.age > FADE_OUT) {
            // The guard means this can only shorten the life. For example, at age 100 of 300 the
            // wisp now ends at 160, and it starts fading from full alpha.
            this.lifetime = this.age + FADE_OUT;
        }

        this.roll += this.spin;
        this.move(this.xd, this.yd, this.zd);

        // At age 20 the fade is 20 / 40 = 0.5, and 30 ticks before the end it is 30 / 60 = 0.5.
        // Between the two ramps it stays at 1, so alpha reaches maxAlpha.
        float fade = Math.min(1.0F, Math.min(this.age / (float) FADE_IN,
                (this.lifetime - this.age) / (float) FADE_OUT));
        this.alpha = this.maxAlpha * Math.max(0.0F, fade);
    }

    @Override
    protected int getLightColor(float partialTick) {
        int light = super.getLightColor(partialTick);
        // Only the block light channel is raised to GLOW; sky light passes through unchanged.
        return LightTexture.pack(Math.max(GLOW, LightTexture.block(light)), LightTexture.sky(light));
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        @Nullable
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z,
                                       double xVelocity, double yVelocity, double zVelocity) {
            return new FogWispParticle(level, x, y, z, xVelocity, yVelocity, zVelocity, this.sprites);
        }
    }
}
