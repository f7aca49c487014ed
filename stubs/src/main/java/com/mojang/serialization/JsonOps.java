// Stand-in for Mojang's DataFixerUpper.
package com.mojang.serialization;

import com.google.gson.*;
import com.mojang.datafixers.util.*;
import java.util.stream.*;

public class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    /**
     * Booleans aren't read as 1 or 0, unlike DataFixerUpper.
     */
    public DataResult<Number> getNumberValue(JsonElement in) { return in instanceof JsonPrimitive p && p.isNumber() ? DataResult.success(p.getAsNumber()) : not("a number", in); }
    /**
     * Numbers don't count as booleans, unlike DataFixerUpper.
     */
    public DataResult<Boolean> getBooleanValue(JsonElement in) { return in instanceof JsonPrimitive p && p.isBoolean() ? DataResult.success(p.getAsBoolean()) : not("a boolean", in); }
    public DataResult<String> getStringValue(JsonElement in) { return in instanceof JsonPrimitive p && p.isString() ? DataResult.success(p.getAsString()) : not("a string", in); }
    public DataResult<Stream<JsonElement>> getStream(JsonElement in) { return in instanceof JsonArray a ? DataResult.success(a.asList().stream()) : not("a json array", in); }

    public DataResult<Stream<Pair<JsonElement, JsonElement>>> getMapValues(JsonElement in) {
        // Null members are dropped, while DataFixerUpper pairs them with null.
        return in instanceof JsonObject o ? DataResult.success(o.entrySet().stream().filter(e -> !e.getValue().isJsonNull())
            .map(e -> Pair.of(new JsonPrimitive(e.getKey()), e.getValue()))) : not("a JSON object", in);
    }

    public DataResult<JsonElement> get(JsonElement in, String key) {
        if (!(in instanceof JsonObject o)) return not("a JSON object", in);
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? DataResult.error(() -> "No key " + key + " in " + in) : DataResult.success(v);
    }

    public JsonElement remove(JsonElement in, String key) {
        if (!(in instanceof JsonObject o)) return in;
        JsonObject copy = new JsonObject();
        o.asMap().forEach(copy::add);
        copy.remove(key);
        return copy;
    }

    public String toString() { return "JSON"; }

    private static <R> DataResult<R> not(String what, JsonElement in) { return DataResult.error(() -> "Not " + what + ": " + in); }
}
