// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.client;

public class Options {
    public boolean hideGui;
    public int renderDistance = 12;
}
