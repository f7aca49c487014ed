// Stand-in for Mojang's DataFixerUpper.
package com.mojang.serialization;

import com.mojang.datafixers.util.*;
import com.mojang.serialization.codecs.*;
import java.util.function.*;

public abstract class MapCodec<A> {
    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, T input);

    public Codec<A> codec() {
        return new Codec<>() {
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getMapValues(input).flatMap(m -> MapCodec.this.decode(ops, input)).map(a -> Pair.of(a, input));
            }
        };
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return RecordCodecBuilder.of(getter, this); }

    public static <A> MapCodec<A> unit(Supplier<A> value) { return of((ops, in) -> DataResult.success(value.get())); }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        // The from function is ignored, since this stub only decodes; the library's xmap uses it
        // when encoding.
        return of((ops, in) -> decode(ops, in).map(to));
    }

    @SuppressWarnings("unchecked")
    static <A> MapCodec<A> of(BiFunction<DynamicOps<Object>, Object, DataResult<A>> decoder) {
        return new MapCodec<>() {
            public <T> DataResult<A> decode(DynamicOps<T> ops, T input) { return decoder.apply((DynamicOps<Object>) ops, input); }
        };
    }
}
