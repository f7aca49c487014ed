// Stand-in for Mojang's Brigadier.
package com.mojang.brigadier.context;

import java.lang.invoke.*;
import java.util.*;

public record CommandContext<S>(S getSource, Map<String, Object> arguments) {
    // int.class is accepted for Integer, as in Brigadier.
    @SuppressWarnings("unchecked")
    public <V> V getArgument(String name, Class<V> clazz) {
        // Values are kept as they are, not wrapped in Brigadier's ParsedArgument.
        Object value = arguments.get(name);
        if (!MethodType.methodType(clazz).wrap().returnType().isInstance(value)) {
            throw new IllegalArgumentException(value == null ? "No such argument '" + name + "' exists on this command"
                : "Argument '" + name + "' is defined as " + value.getClass().getSimpleName() + ", not " + clazz);
        }
        return (V) value;
    }
}
