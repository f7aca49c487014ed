// Stand-in for the host (Minecraft 1.21.1): the sound engine, recording what it is told to stop.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

import org.jetbrains.annotations.Nullable;

public class SoundManager {
    /** Sound ids stopped (null: all sounds), oldest first. */
    public final List<ResourceLocation> stopped = new ArrayList<>();

    public void stop() { stopped.add(null); }
    public void stop(@Nullable ResourceLocation sound, @Nullable SoundSource source) { stopped.add(sound); }
}
