// Stand-in for Mojang's DataFixerUpper.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.*;
import com.mojang.serialization.*;
import java.util.function.*;

/**
 * Unlike the library, this stub can only decode: encoding methods are absent, and the getter
 * passed to of is dropped rather than kept for encoding.
 */
@SuppressWarnings("unchecked")
public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> decoder;

    private RecordCodecBuilder(MapCodec<F> decoder) { this.decoder = decoder; }
    /**
     * The getter is ignored here; in the library it is what the record codec uses to read each
     * field back out when encoding.
     */
    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) { return new RecordCodecBuilder<>(codec); }
    public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) { return mapCodec(builder).codec(); }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
        return record.decoder;
    }

    // Every field reads the same map; the first error wins.
    private static <O, R> RecordCodecBuilder<O, R> build(RecordCodecBuilder<O, ?>[] fields, Function<Object[], R> function) {
        return new RecordCodecBuilder<>(new MapCodec<>() {
            public <T> DataResult<R> decode(DynamicOps<T> ops, T input) {
                Object[] values = new Object[fields.length];
                for (int i = 0; i < fields.length; i++) {
                    DataResult<?> result = fields[i].decoder.decode(ops, input);
                    if (result.isError()) return (DataResult<R>) result;
                    values[i] = result.getOrThrow();
                }
                return DataResult.success(function.apply(values));
            }
        });
    }

    public static final class Instance<O> {
        public <A> A stable(A value) { return value; }
        /**
         * Only arities 1 to 6 and 10 are offered here, whereas the library's Instance.group covers
         * every count from 1 to 16.
         */
        public <T1> P1<O, T1> group(RecordCodecBuilder<O, T1> t1) { return new P1<>(t1); }
        public <T1, T2> P2<O, T1, T2> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2) { return new P2<>(t1, t2); }
        public <T1, T2, T3> P3<O, T1, T2, T3> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3) { return new P3<>(t1, t2, t3); }
        public <T1, T2, T3, T4> P4<O, T1, T2, T3, T4> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4) { return new P4<>(t1, t2, t3, t4); }
        public <T1, T2, T3, T4, T5> P5<O, T1, T2, T3, T4, T5> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5) { return new P5<>(t1, t2, t3, t4, t5); }
        public <T1, T2, T3, T4, T5, T6> P6<O, T1, T2, T3, T4, T5, T6> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5, RecordCodecBuilder<O, T6> t6) { return new P6<>(t1, t2, t3, t4, t5, t6); }
        public <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10> P10<O, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5, RecordCodecBuilder<O, T6> t6, RecordCodecBuilder<O, T7> t7, RecordCodecBuilder<O, T8> t8, RecordCodecBuilder<O, T9> t9, RecordCodecBuilder<O, T10> t10) { return new P10<>(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10); }
    }

    /**
     * The Instance argument to apply is unused here; each apply only casts the decoded values in
     * field order into the function.
     */
    public record P1<O, T1>(RecordCodecBuilder<O, ?>... fields) { public <R> RecordCodecBuilder<O, R> apply(Instance<O> i, Function<T1, R> f) { return build(fields, v -> f.apply((T1) v[0])); } }
    public record P2<O, T1, T2>(RecordCodecBuilder<O, ?>... fields) { public <R> RecordCodecBuilder<O, R> apply(Instance<O> i, BiFunction<T1, T2, R> f) { return build(fields, v -> f.apply((T1) v[0], (T2) v[1])); } }
    public record P3<O, T1, T2, T3>(RecordCodecBuilder<O, ?>... fields) { public <R> RecordCodecBuilder<O, R> apply(Instance<O> i, Function3<T1, T2, T3, R> f) { return build(fields, v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2])); } }
    public record P4<O, T1, T2, T3, T4>(RecordCodecBuilder<O, ?>... fields) { public <R> RecordCodecBuilder<O, R> apply(Instance<O> i, Function4<T1, T2, T3, T4, R> f) { return build(fields, v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3])); } }
    public record P5<O, T1, T2, T3, T4, T5>(RecordCodecBuilder<O, ?>... fields) { public <R> RecordCodecBuilder<O, R> apply(Instance<O> i, Function5<T1, T2, T3, T4, T5, R> f) { return build(fields, v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4])); } }
    public record P6<O, T1, T2, T3, T4, T5, T6>(RecordCodecBuilder<O, ?>... fields) { public <R> RecordCodecBuilder<O, R> apply(Instance<O> i, Function6<T1, T2, T3, T4, T5, T6, R> f) { return build(fields, v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5])); } }
    public record P10<O, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10>(RecordCodecBuilder<O, ?>... fields) { public <R> RecordCodecBuilder<O, R> apply(Instance<O> i, Function10<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, R> f) { return build(fields, v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5], (T7) v[6], (T8) v[7], (T9) v[8], (T10) v[9])); } }
}
