// Stand-in for the host (Minecraft 1.21.1): block sounds (not played here).
package net.minecraft.world.level.block;

public final class SoundType {
    public static final SoundType WOOL = new SoundType();
    public static final SoundType WOOD = new SoundType();
    public static final SoundType STONE = new SoundType();
    public static final SoundType GLASS = new SoundType();

    private SoundType() {}
}
