// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.network.codec;

import net.minecraft.network.*;

public interface ByteBufCodecs {
    StreamCodec<FriendlyByteBuf, Integer> VAR_INT = new StreamCodec<>() {};
    StreamCodec<FriendlyByteBuf, String> STRING_UTF8 = new StreamCodec<>() {};
}
