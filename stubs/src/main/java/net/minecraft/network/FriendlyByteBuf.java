// Stand-in for Minecraft 1.21.1 (the host): a packet buffer (payloads are handed over in-process, not written).
package net.minecraft.network;

public class FriendlyByteBuf {}
