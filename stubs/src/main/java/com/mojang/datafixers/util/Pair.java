// Stand-in for Mojang's DataFixerUpper.
package com.mojang.datafixers.util;

import java.util.*;

public record Pair<F, S>(F getFirst, S getSecond) {
    public static <F, S> Pair<F, S> of(F first, S second) { return new Pair<>(first, second); }
    public int hashCode() { return Objects.hash(getFirst, getSecond); }
    public String toString() { return "(" + getFirst + ", " + getSecond + ")"; }
}
