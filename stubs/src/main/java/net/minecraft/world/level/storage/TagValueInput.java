// Stand-in for Minecraft (net.minecraft.world.level.storage.TagValueInput): reads from a CompoundTag.
package net.minecraft.world.level.storage;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.Optional;
import java.util.function.Function;

import net.minecraft.nbt.CompoundTag;

public class TagValueInput implements ValueInput {
    private final JsonObject data;

    private TagValueInput(JsonObject data) {
        this.data = data;
    }

    public static ValueInput create(CompoundTag tag) {
        return new TagValueInput(tag.json());
    }

    /**
     * Gson converts mismatched types where it can, so the string "5" reads as int 5 and the number
     * 1 as boolean false; Minecraft takes numbers and booleans only from numeric tags, non-zero
     * meaning true.
     */
    private <T> Optional<T> get(String key, Function<JsonElement, T> reader) {
        JsonElement element = data.get(key);
        if (element == null) return Optional.empty();
        try {
            return Optional.of(reader.apply(element));
        } catch (RuntimeException e) {
            return Optional.empty();
        }
    }

    @Override
    public <T> Optional<T> read(String key, Codec<T> codec) {
        return get(key, codec::decode);
    }

    @Override
    public Optional<ValueInput> child(String key) {
        return data.get(key) instanceof JsonObject child ? Optional.of(new TagValueInput(child)) : Optional.empty();
    }

    @Override
    public boolean getBooleanOr(String key, boolean fallback) {
        return get(key, JsonElement::getAsBoolean).orElse(fallback);
    }

    @Override
    public int getIntOr(String key, int fallback) {
        return getInt(key).orElse(fallback);
    }

    @Override
    public Optional<Integer> getInt(String key) {
        return get(key, JsonElement::getAsInt);
    }

    @Override
    public long getLongOr(String key, long fallback) {
        return get(key, JsonElement::getAsLong).orElse(fallback);
    }

    @Override
    public float getFloatOr(String key, float fallback) {
        return get(key, JsonElement::getAsFloat).orElse(fallback);
    }

    @Override
    public double getDoubleOr(String key, double fallback) {
        return get(key, JsonElement::getAsDouble).orElse(fallback);
    }

    @Override
    public Optional<String> getString(String key) {
        return get(key, JsonElement::getAsString);
    }

    @Override
    public String getStringOr(String key, String fallback) {
        return getString(key).orElse(fallback);
    }
}
