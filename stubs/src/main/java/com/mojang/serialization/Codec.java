// Stand-in for Mojang's DataFixerUpper (not served by any registry here): decodes JSON through Gson.
package com.mojang.serialization;

import com.mojang.datafixers.util.*;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;

// A decoder only: nobody here encodes.
public interface Codec<A> {
    Codec<Integer> INT = of((ops, input) -> ops.getNumberValue(input).map(Number::intValue));
    Codec<Long> LONG = of((ops, input) -> ops.getNumberValue(input).map(Number::longValue));
    Codec<Float> FLOAT = of((ops, input) -> ops.getNumberValue(input).map(Number::floatValue));
    Codec<Double> DOUBLE = of((ops, input) -> ops.getNumberValue(input).map(Number::doubleValue));
    Codec<Boolean> BOOL = of(DynamicOps::getBooleanValue);
    Codec<String> STRING = of(DynamicOps::getStringValue);

    <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        return decode(ops, input).map(Pair::getFirst);
    }

    static <A> Codec<A> unit(A value) {
        return of((ops, input) -> DataResult.success(value));
    }

    static Codec<Integer> intRange(int minInclusive, int maxInclusive) {
        return range(INT, minInclusive, maxInclusive);
    }

    static Codec<Float> floatRange(float minInclusive, float maxInclusive) {
        return range(FLOAT, minInclusive, maxInclusive);
    }

    static Codec<Double> doubleRange(double minInclusive, double maxInclusive) {
        return range(DOUBLE, minInclusive, maxInclusive);
    }

    static <E> Codec<List<E>> list(Codec<E> elementCodec) {
        return of((ops, input) -> ops.getStream(input).flatMap(s -> all(s.map(e -> elementCodec.parse(ops, e)))));
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> elementCodec) {
        return of((ops, input) -> ops.getMapValues(input)
            .flatMap(s -> all(s.map(p -> keyCodec.parse(ops, p.getFirst())
                .flatMap(k -> elementCodec.parse(ops, p.getSecond()).map(v -> Pair.of(k, v))))))
            .map(pairs -> {
                Map<K, V> map = new LinkedHashMap<>();
                pairs.forEach(p -> map.put(p.getFirst(), p.getSecond()));
                return Collections.unmodifiableMap(map);
            }));
    }

    default Codec<List<A>> listOf() {
        return list(this);
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of((ops, input) -> parse(ops, input).map(to));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to,
            Function<? super S, ? extends A> from) {
        return flatXmap(to, s -> DataResult.success(from.apply(s)));
    }

    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to,
            Function<? super S, ? extends DataResult<? extends A>> from) {
        return of((ops, input) -> parse(ops, input).flatMap(a -> to.apply(a).<S>map(s -> s)));
    }

    default Codec<A> validate(Function<A, DataResult<A>> checker) {
        return flatXmap(checker, checker);
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of((ops, input) -> ops.get(input, name).flatMap(v -> parse(ops, v)));
    }

    // Missing (or null) field: empty; a field that is present must decode.
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return MapCodec.of((ops, input) -> ops.get(input, name).result()
            .map(v -> parse(ops, v).map(Optional::of))
            .orElseGet(() -> DataResult.success(Optional.empty())));
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(o -> o.orElse(defaultValue), Optional::ofNullable);
    }

    // Reads typeKey with this codec, then the rest of the same map with the codec chosen for it.
    default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type,
            Function<? super A, ? extends MapCodec<? extends E>> codec) {
        return of((ops, input) -> ops.get(input, typeKey)
            .flatMap(t -> parse(ops, t))
            .flatMap(a -> codec.apply(a).decode(ops, ops.remove(input, typeKey)).<E>map(e -> e)));
    }

    default <E> Codec<E> dispatchStable(Function<? super E, ? extends A> type,
            Function<? super A, ? extends MapCodec<? extends E>> codec) {
        return dispatch("type", type, codec);
    }

    private static <N extends Number & Comparable<N>> Codec<N> range(Codec<N> codec, N min, N max) {
        return codec.validate(n -> n.compareTo(min) >= 0 && n.compareTo(max) <= 0 ? DataResult.success(n)
            : DataResult.error(() -> "Value " + n + " outside of range [" + min + ":" + max + "]"));
    }

    private static <E> DataResult<List<E>> all(Stream<DataResult<E>> results) {
        List<E> values = new ArrayList<>();
        for (DataResult<E> result : (Iterable<DataResult<E>>) results::iterator) {
            if (result instanceof DataResult.Error<E> e) {
                return DataResult.error(e.messageSupplier());
            }
            values.add(result.getOrThrow());
        }
        return DataResult.success(Collections.unmodifiableList(values));
    }

    // Ops are handed on unchanged; T is erased to Object.
    @SuppressWarnings("unchecked")
    private static <A> Codec<A> of(BiFunction<DynamicOps<Object>, Object, DataResult<A>> decoder) {
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                return decoder.apply((DynamicOps<Object>) ops, input).map(a -> Pair.of(a, input));
            }
        };
    }
}
