// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.block;

public final class SoundType {
    public static final SoundType WOOL = new SoundType();
    public static final SoundType WOOD = new SoundType();
    public static final SoundType STONE = new SoundType();
    public static final SoundType GLASS = new SoundType();

    private SoundType() {}
}
