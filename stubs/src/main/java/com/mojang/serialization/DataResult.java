// Stand-in for Mojang's DataFixerUpper.
package com.mojang.serialization;

import java.util.*;
import java.util.function.*;

public sealed interface DataResult<R> {
    static <R> DataResult<R> success(R result) { return new Success<>(result); }
    static <R> DataResult<R> error(Supplier<String> message) { return new Error<>(message); }
    default Optional<Error<R>> error() { return this instanceof Error<R> e ? Optional.of(e) : Optional.empty(); }
    default boolean isError() { return this instanceof Error; }
    default <T> DataResult<T> map(Function<? super R, ? extends T> function) { return flatMap(r -> success(function.apply(r))); }

    @SuppressWarnings("unchecked")
    default <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> function) {
        return this instanceof Success<R> s ? function.apply(s.value) : (DataResult<T>) this;
    }

    default R getOrThrow() {
        if (this instanceof Error<R> e) throw new IllegalStateException(e.message());
        return ((Success<R>) this).value;
    }

    record Success<R>(R value) implements DataResult<R> {}

    /**
     * Holds only a message, unlike DataFixerUpper's error, which also carries an optional partial
     * result and a lifecycle.
     */
    record Error<R>(Supplier<String> messageSupplier) implements DataResult<R> {
        public String message() { return messageSupplier.get(); }
        public String toString() { return "DataResult.Error['" + message() + "']"; }
    }
}
