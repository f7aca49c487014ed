// Stand-in for Mojang's DataFixerUpper.
package com.mojang.serialization;

import com.mojang.datafixers.util.*;
import java.util.stream.*;

public interface DynamicOps<T> {
    DataResult<Number> getNumberValue(T input);
    DataResult<Boolean> getBooleanValue(T input);
    DataResult<String> getStringValue(T input);
    DataResult<Stream<T>> getStream(T input);
    DataResult<Stream<Pair<T, T>>> getMapValues(T input);
    DataResult<T> get(T input, String key);
    T remove(T input, String key);
}
