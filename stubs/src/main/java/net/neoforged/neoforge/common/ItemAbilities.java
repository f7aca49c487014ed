// Stand-in for NeoForge 21.1 (the host).
package net.neoforged.neoforge.common;

public class ItemAbilities {
    public static final ItemAbility FIRESTARTER_LIGHT = ItemAbility.get("firestarter_light");
}
