// Stand-in for the host (Minecraft 1.21.1): a packet buffer (payloads are handed over in-process, not written).
package net.minecraft.network;

public class FriendlyByteBuf {}
