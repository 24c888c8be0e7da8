// Stand-in for Minecraft (net.minecraft.util.StringRepresentable): values with a serialized name.
package net.minecraft.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

import java.util.function.Supplier;

/**
 * Enums are coded as their serialized names: encode writes the name as a JSON string, and decode
 * scans the values for a match.
 */
public interface StringRepresentable {
    String getSerializedName();

    static <E extends Enum<E> & StringRepresentable> EnumCodec<E> fromEnum(Supplier<E[]> values) {
        return new EnumCodec<>(values.get());
    }

    /** Encodes an enum by its serialized name. */
    class EnumCodec<E extends Enum<E> & StringRepresentable> implements Codec<E> {
        private final E[] values;

        public EnumCodec(E[] values) {
            this.values = values;
        }

        @Override
        public JsonElement encode(E value) {
            return new JsonPrimitive(value.getSerializedName());
        }

        @Override
        public E decode(JsonElement json) {
            String name = json.getAsString();
            for (E value : values) {
                if (value.getSerializedName().equals(name)) return value;
            }
            // The game's codec reports an unknown name as a failed result; this stub throws
            // instead.
            throw new IllegalArgumentException("Unknown element name: " + name);
        }
    }
}
