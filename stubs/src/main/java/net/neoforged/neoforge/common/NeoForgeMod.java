// Stand-in for NeoForge 21.1 (the host).
package net.neoforged.neoforge.common;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.ai.attributes.*;

public class NeoForgeMod {
    public static final Holder<Attribute> CREATIVE_FLIGHT = Attributes.register(ResourceLocation.fromNamespaceAndPath("neoforge", "creative_flight"), 0.0);
}
