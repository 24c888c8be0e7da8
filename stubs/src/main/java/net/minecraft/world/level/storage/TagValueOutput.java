// Stand-in for Minecraft (net.minecraft.world.level.storage.TagValueOutput): writes into a CompoundTag.
package net.minecraft.world.level.storage;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import net.minecraft.nbt.CompoundTag;

public class TagValueOutput implements ValueOutput {
    private final JsonObject data;

    private TagValueOutput(JsonObject data) {
        this.data = data;
    }

    /**
     * Takes no problem reporter, unlike Minecraft's createWithoutContext, which needs one.
     */
    public static TagValueOutput createWithoutContext() {
        return new TagValueOutput(new JsonObject());
    }

    public CompoundTag buildResult() {
        return new CompoundTag(data);
    }

    /**
     * Stores a JSON boolean, while Minecraft writes booleans as byte tags of 1 or 0.
     */
    @Override
    public void putBoolean(String key, boolean value) {
        data.addProperty(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        data.addProperty(key, value);
    }

    @Override
    public void putLong(String key, long value) {
        data.addProperty(key, value);
    }

    @Override
    public void putFloat(String key, float value) {
        data.addProperty(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        data.addProperty(key, value);
    }

    @Override
    public void putString(String key, String value) {
        data.addProperty(key, value);
    }

    @Override
    public <T> void store(String key, Codec<T> codec, T value) {
        data.add(key, codec.encode(value));
    }

    @Override
    public ValueOutput child(String key) {
        JsonObject child = new JsonObject();
        data.add(key, child);
        return new TagValueOutput(child);
    }

    @Override
    public void discard(String key) {
        data.remove(key);
    }

    @Override
    public boolean isEmpty() {
        return data.isEmpty();
    }
}
