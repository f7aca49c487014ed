// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.sounds;

import net.minecraft.resources.*;

public record SoundEvent(ResourceLocation getLocation) {
    public static SoundEvent createVariableRangeEvent(ResourceLocation id) { return new SoundEvent(id); }

    @Override public String toString() { return getLocation.toString(); }
}
