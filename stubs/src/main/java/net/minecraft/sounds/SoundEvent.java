// Stand-in for the host (Minecraft 1.21.1): a sound event.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public record SoundEvent(ResourceLocation getLocation) {
    public static SoundEvent createVariableRangeEvent(ResourceLocation id) { return new SoundEvent(id); }

    @Override public String toString() { return getLocation.toString(); }
}
