// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.block.state.properties;

import java.util.*;

/**
 * Equality here is identity; Minecraft compares name and value class.
 */
public abstract class Property<T extends Comparable<T>> {
    private final String name;

    protected Property(String name, Class<T> valueClass) {
        this.name = name;
    }

    public String getName() { return name; }
    public abstract List<T> getPossibleValues();

    @Override public String toString() { return name; }
}
