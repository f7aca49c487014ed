// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.core.*;
import org.jetbrains.annotations.*;

public class AttributeMap {
    private final Map<Holder<Attribute>, AttributeInstance> instances = new HashMap<>();

    public AttributeMap(AttributeSupplier supplier) {
        supplier.values().forEach((attribute, value) -> instances.put(attribute, new AttributeInstance(value)));
    }

    public @Nullable AttributeInstance getInstance(Holder<Attribute> attribute) { return instances.get(attribute); }
}
