// Stand-in for Mojang's DataFixerUpper: decodes JSON through Gson.
package com.mojang.serialization;

import com.mojang.datafixers.util.*;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;

public interface Codec<A> {
    Codec<Integer> INT = of((ops, in) -> ops.getNumberValue(in).map(Number::intValue));
    Codec<Float> FLOAT = of((ops, in) -> ops.getNumberValue(in).map(Number::floatValue));
    Codec<Double> DOUBLE = of((ops, in) -> ops.getNumberValue(in).map(Number::doubleValue));
    Codec<Boolean> BOOL = of(DynamicOps::getBooleanValue);
    Codec<String> STRING = of(DynamicOps::getStringValue);

    <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return decode(ops, input).map(Pair::getFirst); }
    static <A> Codec<A> unit(A value) { return of((ops, in) -> DataResult.success(value)); }

    static Codec<Integer> intRange(int min, int max) {
        return INT.validate(n -> n >= min && n <= max ? DataResult.success(n)
            : DataResult.error(() -> "Value " + n + " outside of range [" + min + ":" + max + "]"));
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> elementCodec) {
        return of((ops, in) -> ops.getMapValues(in).flatMap(s -> all(s.map(p -> keyCodec.parse(ops, p.getFirst())
            .flatMap(k -> elementCodec.parse(ops, p.getSecond()).map(v -> Pair.of(k, v)))))).map(pairs -> {
                Map<K, V> map = new LinkedHashMap<>();
                pairs.forEach(p -> map.put(p.getFirst(), p.getSecond()));
                return Collections.unmodifiableMap(map);
            }));
    }

    default Codec<List<A>> listOf() { return of((ops, in) -> ops.getStream(in).flatMap(s -> all(s.map(e -> parse(ops, e))))); }
    /**
     * The from function is ignored, because these codecs only decode, unlike DataFixerUpper
     * codecs, which also encode.
     */
    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) { return of((ops, in) -> parse(ops, in).map(to)); }
    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) { return of((ops, in) -> parse(ops, in).flatMap(a -> to.apply(a).<S>map(s -> s))); }
    default Codec<A> validate(Function<A, DataResult<A>> checker) { return of((ops, in) -> parse(ops, in).flatMap(checker)); }
    default MapCodec<A> fieldOf(String name) { return MapCodec.of((ops, in) -> ops.get(in, name).flatMap(v -> parse(ops, v))); }

    // Missing (or null) field: empty; a field that is present must decode.
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return MapCodec.of((ops, in) -> {
            DataResult<Object> v = ops.get(in, name);
            return v.isError() ? DataResult.success(Optional.empty()) : parse(ops, v.getOrThrow()).map(Optional::of);
        });
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) { return optionalFieldOf(name).xmap(o -> o.orElse(defaultValue), Optional::ofNullable); }

    // typeKey picks the MapCodec that reads the rest of the map.
    default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
        return of((ops, in) -> ops.get(in, typeKey).flatMap(t -> parse(ops, t))
            .flatMap(a -> codec.apply(a).decode(ops, ops.remove(in, typeKey)).<E>map(e -> e)));
    }

    default <E> Codec<E> dispatchStable(Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) { return dispatch("type", type, codec); }

    private static <E> DataResult<List<E>> all(Stream<DataResult<E>> results) {
        List<E> values = new ArrayList<>();
        for (DataResult<E> r : (Iterable<DataResult<E>>) results::iterator) {
            // Stops at the first failed element and keeps no partial result, which DataFixerUpper
            // errors can carry.
            if (r instanceof DataResult.Error<E> e) return DataResult.error(e::message);
            values.add(r.getOrThrow());
        }
        return DataResult.success(Collections.unmodifiableList(values));
    }

    @SuppressWarnings("unchecked")
    private static <A> Codec<A> of(BiFunction<DynamicOps<Object>, Object, DataResult<A>> decoder) {
        return new Codec<>() {
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                // The value is paired with the whole input as the remainder, where
                // DataFixerUpper's primitive codecs pair it with the empty value.
                return decoder.apply((DynamicOps<Object>) ops, input).map(a -> Pair.of(a, input));
            }
        };
    }
}
