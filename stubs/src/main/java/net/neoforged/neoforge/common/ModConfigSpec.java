// Stand-in for NeoForge 21.1 (the host).
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.*;
import com.electronwill.nightconfig.toml.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import net.neoforged.fml.config.*;

public class ModConfigSpec implements IConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;
    private volatile CommentedConfig config;

    private ModConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
    }

    public boolean isLoaded() { return config != null; }

    /**
     * Reads, corrects and rewrites the TOML file itself, a step NeoForge leaves to its config
     * tracker rather than to the spec.
     */
    public void load(Path file) {
        try {
            CommentedConfig read = TomlFormat.newConfig();
            if (Files.exists(file)) {
                try (Reader reader = Files.newBufferedReader(file)) {
                    read = new TomlParser().parse(reader);
                }
            }
            boolean corrected = false;
            for (ConfigValue<?> value : values) {
                Object raw = read.get(value.path);
                if (raw == null || !value.valid.test(raw)) {
                    // Corrected as NeoForge does: a number to its nearest bound, a list to its valid entries, anything else to its default.
                    read.set(value.path, raw == null ? value.defaultValue : value.correct.apply(raw));
                    corrected = true;
                }
                if (value.comment != null) read.setComment(value.path, value.comment);
            }
            sectionComments.forEach(read::setComment);
            if (corrected) {
                Files.createDirectories(file.getParent());
                try (Writer writer = Files.newBufferedWriter(file)) {
                    new TomlWriter().write(read, writer);
                }
            }
            config = read;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        private final Predicate<Object> valid;
        UnaryOperator<Object> correct;
        private final Function<Object, T> convert;
        private final String comment;
        private ModConfigSpec spec;

        ConfigValue(List<String> path, T defaultValue, Predicate<Object> valid, Function<Object, T> convert, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.correct = raw -> defaultValue;
            this.valid = valid;
            this.convert = convert;
            this.comment = comment;
        }

        @Override
        public T get() {
            if (spec == null || spec.config == null) throw new IllegalStateException("Cannot get config value before config is loaded.");
            return convert.apply(spec.config.get(path));
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean value, String comment) { super(path, value, v -> v instanceof Boolean, v -> (Boolean) v, comment); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int value, int min, int max, String comment) {
            super(path, value, v -> v instanceof Number n && n.doubleValue() == n.longValue() && n.longValue() >= min && n.longValue() <= max, v -> ((Number) v).intValue(), comment);
            correct = v -> v instanceof Number n ? Math.clamp(n.longValue(), min, max) : value;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double value, double min, double max, String comment) {
            super(path, value, v -> v instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max, v -> ((Number) v).doubleValue(), comment);
            correct = v -> v instanceof Number n ? Math.clamp(n.doubleValue(), min, max) : value;
        }
    }

    public static class EnumValue<E extends Enum<E>> extends ConfigValue<E> {
        EnumValue(List<String> path, E value, String comment) {
            super(path, value, v -> Arrays.stream(value.getDeclaringClass().getEnumConstants()).anyMatch(e -> e.name().equalsIgnoreCase(String.valueOf(v))),
                    v -> v instanceof Enum<?> ? value.getDeclaringClass().cast(v) : Enum.valueOf(value.getDeclaringClass(), String.valueOf(v).toUpperCase(Locale.ROOT)), comment);
        }
    }

    public static class Builder {
        private final List<String> current = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private String comment;

        public Builder comment(String... lines) { comment = String.join("\n", lines); return this; }

        /**
         * Adds the name as one level even if it holds dots; NeoForge splits a dotted path into
         * several levels.
         */
        public Builder push(String name) {
            current.add(name);
            if (comment != null) sectionComments.put(List.copyOf(current), comment);
            comment = null;
            return this;
        }

        public Builder pop() { current.remove(current.size() - 1); return this; }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = null;
            return value;
        }

        /**
         * A dotted name stays a single key here, whereas NeoForge splits define paths at dots.
         */
        private List<String> path(String name) {
            List<String> path = new ArrayList<>(current);
            path.add(name);
            return List.copyOf(path);
        }

        public BooleanValue define(String name, boolean value) { return add(new BooleanValue(path(name), value, comment)); }

        @SuppressWarnings("unchecked")
        public <T> ConfigValue<T> define(String name, T value, Predicate<Object> validator) {
            return add(new ConfigValue<>(path(name), value, validator, v -> (T) v, comment));
        }

        public IntValue defineInRange(String name, int value, int min, int max) { return add(new IntValue(path(name), value, min, max, comment)); }
        public DoubleValue defineInRange(String name, double value, double min, double max) { return add(new DoubleValue(path(name), value, min, max, comment)); }
        public <E extends Enum<E>> EnumValue<E> defineEnum(String name, E value) { return add(new EnumValue<>(path(name), value, comment)); }

        @SuppressWarnings("unchecked")
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> value, Supplier<T> newElement, Predicate<Object> elementValidator) {
            ConfigValue<List<? extends T>> list = new ConfigValue<>(path(name), value, v -> v instanceof List<?> l && l.stream().allMatch(elementValidator), v -> (List<? extends T>) v, comment);
            list.correct = v -> v instanceof List<?> l ? l.stream().filter(elementValidator).toList() : value;
            return add(list);
        }

        public ModConfigSpec build() {
            ModConfigSpec spec = new ModConfigSpec(List.copyOf(values), Map.copyOf(sectionComments));
            values.forEach(value -> value.spec = spec);
            return spec;
        }
    }
}
