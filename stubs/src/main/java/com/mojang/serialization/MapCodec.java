// Stand-in for Mojang's DataFixerUpper (not served by any registry here): decodes JSON through Gson.
package com.mojang.serialization;

import com.mojang.datafixers.util.*;
import com.mojang.serialization.codecs.*;
import java.util.function.*;

// Decodes a value from the fields of a map (a JSON object).
public abstract class MapCodec<A> {
    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, T input);

    public Codec<A> codec() {
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getMapValues(input).flatMap(m -> MapCodec.this.decode(ops, input)).map(a -> Pair.of(a, input));
            }
        };
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    public static <A> MapCodec<A> unit(A value) {
        return unit(() -> value);
    }

    public static <A> MapCodec<A> unit(Supplier<A> value) {
        return of((ops, input) -> DataResult.success(value.get()));
    }

    public MapCodec<A> validate(Function<A, DataResult<A>> checker) {
        return of((ops, input) -> decode(ops, input).flatMap(checker));
    }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of((ops, input) -> decode(ops, input).map(to));
    }

    // Ops are handed on unchanged; T is erased to Object.
    @SuppressWarnings("unchecked")
    static <A> MapCodec<A> of(BiFunction<DynamicOps<Object>, Object, DataResult<A>> decoder) {
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, T input) {
                return decoder.apply((DynamicOps<Object>) ops, input);
            }
        };
    }
}
