// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.core;

import java.util.*;
import java.util.stream.*;

public interface HolderSet<T> extends Iterable<Holder<T>> {
    List<Holder<T>> holders();

    default Stream<Holder<T>> stream() { return holders().stream(); }
    @Override default Iterator<Holder<T>> iterator() { return holders().iterator(); }

    static <T> HolderSet<T> direct(List<? extends Holder<T>> holders) {
        List<Holder<T>> copy = List.copyOf(holders);
        return () -> copy;
    }

    @SafeVarargs
    static <T> HolderSet<T> direct(Holder<T>... holders) {
        return direct(List.of(holders));
    }
}
