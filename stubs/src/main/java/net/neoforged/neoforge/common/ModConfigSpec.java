// Stand-in for NeoForge (net.neoforged.neoforge.common.ModConfigSpec): a config built from defined values.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.fml.config.IConfigSpec;

public class ModConfigSpec implements IConfigSpec {
    private final List<ConfigValue<?>> values;
    private boolean loaded;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void acceptConfig() {
        // Every value is reset to its default here, whereas NeoForge reads the values from the
        // loaded config file.
        values.forEach(ConfigValue::reset);
        loaded = true;
    }

    public List<ConfigValue<?>> getValues() {
        return values;
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final List<String> path = new ArrayList<>();
        private String comment = "";
        private String translation = "";

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder translation(String translation) {
            this.translation = translation;
            return this;
        }

        public Builder push(String section) {
            path.add(section);
            // A pending comment or translation is dropped on push; NeoForge keeps it for the
            // pushed section.
            comment = "";
            translation = "";
            return this;
        }

        public Builder pop() {
            path.removeLast();
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            List<String> full = new ArrayList<>(path);
            full.add(name);
            BooleanValue value = new BooleanValue(List.copyOf(full), defaultValue, comment, translation);
            values.add(value);
            comment = "";
            translation = "";
            return value;
        }

        public ModConfigSpec build() {
            ModConfigSpec spec = new ModConfigSpec(List.copyOf(values));
            values.forEach(v -> v.spec = spec);
            return spec;
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private final String comment;
        private final String translationKey;
        private ModConfigSpec spec;
        private T value;

        ConfigValue(List<String> path, T defaultValue, String comment, String translationKey) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
            this.translationKey = translationKey;
        }

        public T get() {
            if (spec == null || !spec.loaded) throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            return value;
        }

        public void set(T value) {
            // This only changes the value in memory; NeoForge writes it into the loaded config.
            this.value = value;
        }

        void reset() {
            value = defaultValue;
        }

        public T getDefault() {
            return defaultValue;
        }

        public List<String> getPath() {
            return path;
        }

        public String getComment() {
            return comment;
        }

        public String getTranslationKey() {
            return translationKey;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, Boolean defaultValue, String comment, String translationKey) {
            super(path, defaultValue, comment, translationKey);
        }
    }
}
