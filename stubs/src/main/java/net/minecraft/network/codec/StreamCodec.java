// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.network.codec;

import java.util.function.*;

public interface StreamCodec<B, V> {
    static <B, C, T1> StreamCodec<B, C> composite(StreamCodec<? super B, T1> codec, Function<C, T1> getter, Function<T1, C> factory) {
        // Returns an empty codec that ignores all three arguments, unlike Minecraft's, which
        // encodes and decodes through them.
        return new StreamCodec<>() {};
    }
}
