// Stand-in for Minecraft (net.minecraft.world.level.storage.ValueOutput): where saved data is written.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import org.jspecify.annotations.Nullable;

public interface ValueOutput {
    void putBoolean(String key, boolean value);

    void putInt(String key, int value);

    void putLong(String key, long value);

    void putFloat(String key, float value);

    void putDouble(String key, double value);

    void putString(String key, String value);

    <T> void store(String key, Codec<T> codec, T value);

    default <T> void storeNullable(String key, Codec<T> codec, @Nullable T value) {
        if (value != null) store(key, codec, value);
    }

    ValueOutput child(String key);

    void discard(String key);

    boolean isEmpty();
}
