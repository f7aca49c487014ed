// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class Attributes {
    public static final Holder<Attribute> MAX_HEALTH = register("generic.max_health", 20.0);
    public static final Holder<Attribute> MOVEMENT_SPEED = register("generic.movement_speed", 0.7);
    public static final Holder<Attribute> FOLLOW_RANGE = register("generic.follow_range", 32.0);

    private Attributes() {}

    /**
     * Builds a plain Attribute with no bounds; Minecraft's built-in attributes clamp to a range.
     */
    public static Holder<Attribute> register(ResourceLocation id, double defaultValue) {
        return ((MappedRegistry<Attribute>) BuiltInRegistries.ATTRIBUTE).register(ResourceKey.create(Registries.ATTRIBUTE, id), new Attribute(defaultValue));
    }

    private static Holder<Attribute> register(String name, double defaultValue) {
        return register(ResourceLocation.withDefaultNamespace(name), defaultValue);
    }
}
