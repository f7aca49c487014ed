// Stand-in for Minecraft 1.21.1 (the host): a packet (delivered in-process here).
package net.minecraft.network.protocol;

public interface Packet<T> {}
