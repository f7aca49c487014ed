// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.client.model.geom;

public record ModelPart(ModelLayerLocation layer) {}
