// Stand-in for Mojang's DataFixerUpper (not served by any registry here): decodes JSON through Gson.
package com.mojang.serialization;

import java.util.*;
import java.util.function.*;

// A decoded value or an error message (no partial results).
public sealed interface DataResult<R> permits DataResult.Success, DataResult.Error {
    static <R> DataResult<R> success(R result) {
        return new Success<>(result, Lifecycle.experimental());
    }

    static <R> DataResult<R> success(R result, Lifecycle lifecycle) {
        return new Success<>(result, lifecycle);
    }

    static <R> DataResult<R> error(Supplier<String> message) {
        return new Error<>(message);
    }

    Optional<R> result();

    Optional<Error<R>> error();

    default boolean isSuccess() {
        return this instanceof Success;
    }

    default boolean isError() {
        return this instanceof Error;
    }

    @SuppressWarnings("unchecked")
    default <T> DataResult<T> map(Function<? super R, ? extends T> function) {
        return this instanceof Success<R> s ? success(function.apply(s.value()), s.lifecycle()) : (DataResult<T>) this;
    }

    @SuppressWarnings("unchecked")
    default <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> function) {
        return this instanceof Success<R> s ? function.apply(s.value()) : (DataResult<T>) this;
    }

    default <E extends Throwable> R getOrThrow(Function<String, E> exceptionSupplier) throws E {
        if (this instanceof Error<R> e) {
            throw exceptionSupplier.apply(e.message());
        }
        return ((Success<R>) this).value();
    }

    default R getOrThrow() {
        return getOrThrow(IllegalStateException::new);
    }

    default Optional<R> resultOrPartial(Consumer<String> onError) {
        error().ifPresent(e -> onError.accept(e.message()));
        return result();
    }

    default DataResult<R> mapError(UnaryOperator<String> function) {
        return this instanceof Error<R> e ? error(() -> function.apply(e.message())) : this;
    }

    record Success<R>(R value, Lifecycle lifecycle) implements DataResult<R> {
        @Override
        public Optional<R> result() {
            return Optional.ofNullable(value);
        }

        @Override
        public Optional<Error<R>> error() {
            return Optional.empty();
        }
    }

    record Error<R>(Supplier<String> messageSupplier) implements DataResult<R> {
        public String message() {
            return messageSupplier.get();
        }

        @Override
        public Optional<R> result() {
            return Optional.empty();
        }

        @Override
        public Optional<Error<R>> error() {
            return Optional.of(this);
        }

        @Override
        public String toString() {
            return "DataResult.Error['" + message() + "']";
        }
    }
}
