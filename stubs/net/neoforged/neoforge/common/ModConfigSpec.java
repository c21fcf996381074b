// Stands in for NeoForge's ModConfigSpec: typed values kept in a TOML file, read and written with night-config.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;

/**
 * Reads typed values from a TOML file on load, resetting invalid ones to their defaults and
 * writing all values back. Unlike NeoForge, where get before loading throws and a comment covers
 * only the next define, get here returns null until load, and a comment stays on every later value
 * until another replaces it.
 */
public class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    private ModConfig config;
    private CommentedFileConfig file;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** Reads the file, giving a missing, mistyped or out-of-range value its default, and writes it back. */
    public void load(ModConfig config, Path path) throws IOException {
        this.config = config;
        Files.createDirectories(path.getParent());
        file = CommentedFileConfig.builder(path, TomlFormat.instance()).sync().preserveInsertionOrder().build();
        file.load();
        for (ConfigValue<?> value : values)
            value.load(file.get(value.path));
        write();
    }

    /** Writes the current values, then reloads the config as the loader's file watcher would. */
    public void save() {
        write();
        config.getContainer().getEventBus().post(new ModConfigEvent.Reloading(config));
    }

    private void write() {
        for (ConfigValue<?> value : values) {
            file.set(value.path, value.value);
            file.setComment(value.path, value.comment);
        }
        file.save();
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            return new ConfigValue<>(this, name, defaultValue, defaultValue.getClass()::isInstance);
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return new BooleanValue(this, name, defaultValue);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return new IntValue(this, name, defaultValue, min, max);
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final String comment;
        private final T defaultValue;
        private final Predicate<Object> valid;
        private T value;

        ConfigValue(Builder builder, String name, T defaultValue, Predicate<Object> valid) {
            path = new ArrayList<>(builder.path);
            path.add(name);
            comment = builder.comment;
            builder.values.add(this);
            this.defaultValue = defaultValue;
            this.valid = valid;
        }

        @SuppressWarnings("unchecked")
        private void load(Object read) {
            value = valid.test(read) ? (T) read : defaultValue;
        }

        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Builder builder, String name, boolean defaultValue) {
            super(builder, name, defaultValue, Boolean.class::isInstance);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Builder builder, String name, int defaultValue, int min, int max) {
            super(builder, name, defaultValue, read -> read instanceof Integer i && i >= min && i <= max);
        }
    }
}
