// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.block.state.properties;

import java.util.*;
import java.util.stream.*;

public final class IntegerProperty extends Property<Integer> {
    private final List<Integer> values;

    /**
     * Bounds are unchecked here; Minecraft throws on a negative min or a max not above min.
     */
    private IntegerProperty(String name, int min, int max) {
        super(name, Integer.class);
        this.values = IntStream.rangeClosed(min, max).boxed().toList();
    }

    public static IntegerProperty create(String name, int min, int max) {
        return new IntegerProperty(name, min, max);
    }

    @Override public List<Integer> getPossibleValues() { return values; }
}
