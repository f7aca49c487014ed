// Stand-in for the host (Minecraft 1.21.1): old-chunk blending (none here).
package net.minecraft.world.level.levelgen.blending;

public class Blender {
    private static final Blender EMPTY = new Blender();

    public static Blender empty() { return EMPTY; }
}
