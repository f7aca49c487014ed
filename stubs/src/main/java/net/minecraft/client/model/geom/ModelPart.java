// Stand-in for Minecraft 1.21.1 (the host): a baked model part (nothing is rendered here).
package net.minecraft.client.model.geom;

public record ModelPart(ModelLayerLocation layer) {}
