// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.util.random;

import java.util.*;
import java.util.function.*;
import net.minecraft.util.*;

public final class WeightedRandomList<E> {
    private final List<E> items;

    private WeightedRandomList(List<? extends E> items) { this.items = List.copyOf(items); }

    public static <E> WeightedRandomList<E> create(List<? extends E> items) { return new WeightedRandomList<>(items); }
    public static <E> WeightedRandomList<E> create() { return new WeightedRandomList<>(List.of()); }
    public List<E> unwrap() { return items; }

    /**
     * The caller's function supplies the weights here, while Minecraft's entries carry their own
     * weight and getRandom takes only the random source.
     */
    public Optional<E> getRandom(RandomSource random, ToIntFunction<E> weight) {
        int total = items.stream().mapToInt(weight).sum();
        if (total <= 0) return Optional.empty();
        int roll = random.nextInt(total);
        for (E item : items) if ((roll -= weight.applyAsInt(item)) < 0) return Optional.of(item);
        return Optional.empty();
    }
}
