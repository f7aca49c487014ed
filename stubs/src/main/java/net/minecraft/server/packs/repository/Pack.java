// Stand-in for the host (Minecraft 1.21.1): a pack.
package net.minecraft.server.packs.repository;

public class Pack {
    public enum Position { TOP, BOTTOM }
}
