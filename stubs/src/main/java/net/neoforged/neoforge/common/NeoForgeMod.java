// Stand-in for the host (NeoForge 21.1): NeoForge's own attributes.
package net.neoforged.neoforge.common;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class NeoForgeMod {
    public static final Holder<Attribute> CREATIVE_FLIGHT = Attributes.register(ResourceLocation.fromNamespaceAndPath("neoforge", "creative_flight"), 0.0);
}
