// Stand-in for the host (Minecraft 1.21.1): basic packet codecs.
package net.minecraft.network.codec;

import net.minecraft.network.FriendlyByteBuf;

public interface ByteBufCodecs {
    StreamCodec<FriendlyByteBuf, Integer> VAR_INT = new StreamCodec<>() {};
    StreamCodec<FriendlyByteBuf, String> STRING_UTF8 = new StreamCodec<>() {};
}
