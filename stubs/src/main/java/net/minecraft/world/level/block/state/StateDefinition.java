// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.state.properties.*;

public class StateDefinition<O, S> {
    private final List<S> states;
    private final Map<Map<Property<?>, Comparable<?>>, S> table;
    private final List<Property<?>> properties;

    private StateDefinition(O owner, List<Property<?>> properties, Factory<O, S> factory) {
        this.properties = List.copyOf(properties);
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (Property<?> property : properties) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> combo : combos) {
                for (Comparable<?> value : property.getPossibleValues()) {
                    Map<Property<?>, Comparable<?>> copy = new LinkedHashMap<>(combo);
                    copy.put(property, value);
                    next.add(copy);
                }
            }
            combos = next;
        }
        this.table = new HashMap<>();
        this.states = new ArrayList<>();
        for (Map<Property<?>, Comparable<?>> combo : combos) {
            S state = factory.create(owner, Map.copyOf(combo), this);
            table.put(combo, state);
            states.add(state);
        }
    }

    public List<S> getPossibleStates() { return states; }
    public S any() { return states.get(0); }
    public List<Property<?>> getProperties() { return properties; }

    S lookup(Map<Property<?>, Comparable<?>> values) {
        return table.get(values);
    }

    interface Factory<O, S> {
        S create(O owner, Map<Property<?>, Comparable<?>> values, StateDefinition<O, S> definition);
    }

    public static class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        /**
         * Duplicate or badly named properties are accepted here; Minecraft's builder throws on
         * them.
         */
        public Builder<O, S> add(Property<?>... added) {
            for (Property<?> property : added) properties.add(property);
            return this;
        }

        StateDefinition<O, S> create(Factory<O, S> factory) {
            return new StateDefinition<>(owner, properties, factory);
        }
    }
}
