// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.*;
import net.minecraft.client.renderer.texture.*;

public abstract class TextureSheetParticle extends Particle {
    protected float quadSize = 0.1F;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    /**
     * The sprite is discarded in this stub.
     */
    protected void setSprite(TextureAtlasSprite sprite) {}
    public void pickSprite(SpriteSet sprites) { setSprite(sprites.get(random)); }
}
