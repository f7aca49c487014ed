// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.nbt;

public interface Tag {
    byte TAG_COMPOUND = 10;

    byte getId();
}
