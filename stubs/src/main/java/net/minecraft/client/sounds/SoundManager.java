// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.client.sounds;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import org.jetbrains.annotations.*;

public class SoundManager {
    public final List<ResourceLocation> stopped = new ArrayList<>();

    /**
     * Stops are recorded instead of halting sounds; null stands for a stop of everything.
     */
    public void stop() { stopped.add(null); }
    public void stop(@Nullable ResourceLocation sound, @Nullable SoundSource source) { stopped.add(sound); }
}
