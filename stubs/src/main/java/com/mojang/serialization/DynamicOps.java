// Stand-in for Mojang's DataFixerUpper (not served by any registry here): decodes JSON through Gson.
package com.mojang.serialization;

import com.mojang.datafixers.util.*;
import java.util.stream.*;

// Read-only view of a data format; every method is meant to be easy to delegate.
public interface DynamicOps<T> {
    DataResult<Number> getNumberValue(T input);

    DataResult<Boolean> getBooleanValue(T input);

    DataResult<String> getStringValue(T input);

    DataResult<Stream<T>> getStream(T input);

    // Entries of a map, keys as strings of the format; null values are left out.
    DataResult<Stream<Pair<T, T>>> getMapValues(T input);

    // The value under key; an error if input is no map or the key is missing (or null).
    DataResult<T> get(T input, String key);

    // A copy of the map without key.
    T remove(T input, String key);
}
