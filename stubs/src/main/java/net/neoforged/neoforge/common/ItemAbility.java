// Stand-in for NeoForge 21.1 (the host): an action an item can perform.
package net.neoforged.neoforge.common;

public record ItemAbility(String name) {
    public static ItemAbility get(String name) { return new ItemAbility(name); }
}
