// Stand-in for the host (Minecraft 1.21.1): a packet (delivered in-process here).
package net.minecraft.network.protocol;

public interface Packet<T> {}
