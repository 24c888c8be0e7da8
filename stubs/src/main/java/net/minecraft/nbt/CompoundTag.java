// Stand-in for Minecraft (net.minecraft.nbt.CompoundTag): saved data; the stand-in keeps it as a JSON object.
package net.minecraft.nbt;

import com.google.gson.JsonObject;

public class CompoundTag {
    private final JsonObject data;

    public CompoundTag() {
        this(new JsonObject());
    }

    public CompoundTag(JsonObject data) {
        this.data = data;
    }

    public JsonObject json() {
        return data;
    }

    public boolean contains(String key) {
        return data.has(key);
    }

    public boolean isEmpty() {
        return data.isEmpty();
    }

    public CompoundTag copy() {
        return new CompoundTag(data.deepCopy());
    }

    @Override
    public String toString() {
        return data.toString();
    }
}
