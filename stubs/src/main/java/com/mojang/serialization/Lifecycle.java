// Stand-in for Mojang's DataFixerUpper.
package com.mojang.serialization;

public final class Lifecycle {
    private static final Lifecycle STABLE = new Lifecycle(), EXPERIMENTAL = new Lifecycle();

    private Lifecycle() {}
    public static Lifecycle stable() { return STABLE; }
    public static Lifecycle experimental() { return EXPERIMENTAL; }
    public String toString() { return this == STABLE ? "Stable" : "Experimental"; }
}
