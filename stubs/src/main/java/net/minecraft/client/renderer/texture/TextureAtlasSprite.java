// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.*;

public record TextureAtlasSprite(ResourceLocation contents) {}
