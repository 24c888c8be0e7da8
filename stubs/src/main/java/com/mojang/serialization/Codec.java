// Stand-in for Mojang's serialization library (com.mojang.serialization.Codec): a plain codec over Gson JSON trees.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

/** Encodes values to a JSON tree and decodes them back; a bad tree throws IllegalArgumentException. */
public interface Codec<A> {
    Codec<Integer> INT = of(JsonPrimitive::new, JsonElement::getAsInt);
    Codec<Long> LONG = of(JsonPrimitive::new, JsonElement::getAsLong);
    Codec<Float> FLOAT = of(JsonPrimitive::new, JsonElement::getAsFloat);
    Codec<Double> DOUBLE = of(JsonPrimitive::new, JsonElement::getAsDouble);
    Codec<Boolean> BOOL = of(JsonPrimitive::new, JsonElement::getAsBoolean);
    Codec<String> STRING = of(JsonPrimitive::new, JsonElement::getAsString);

    /**
     * The real Codec encodes through any DynamicOps and returns a DataResult; this stub handles
     * only Gson trees and reports failure by throwing.
     */
    JsonElement encode(A value);

    A decode(JsonElement json);

    static <A> Codec<A> of(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
        return new Codec<>() {
            @Override
            public JsonElement encode(A value) {
                return encoder.apply(value);
            }

            @Override
            public A decode(JsonElement json) {
                try {
                    return decoder.apply(json);
                } catch (RuntimeException e) {
                    // A decoding failure is thrown here as an IllegalArgumentException, where the
                    // real codec hands back an error DataResult.
                    throw e instanceof IllegalArgumentException iae ? iae : new IllegalArgumentException("Cannot decode " + json, e);
                }
            }
        };
    }

    static <A> Codec<A> unit(A value) {
        return MapCodec.unit(value).codec();
    }

    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return of(b -> encode(from.apply(b)), json -> to.apply(decode(json)));
    }

    default Codec<List<A>> listOf() {
        return of(list -> {
            JsonArray array = new JsonArray();
            list.forEach(a -> array.add(encode(a)));
            return array;
        }, json -> {
            List<A> list = new ArrayList<>();
            json.getAsJsonArray().forEach(e -> list.add(decode(e)));
            return List.copyOf(list);
        });
    }

    default MapCodec<A> fieldOf(String name) {
        Codec<A> codec = this;
        return new MapCodec<>() {
            @Override
            public void encode(A value, JsonObject into) {
                into.add(name, codec.encode(value));
            }

            @Override
            public A decode(JsonObject from) {
                if (!from.has(name)) throw new IllegalArgumentException("No key " + name + " in " + from);
                return codec.decode(from.get(name));
            }
        };
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        Codec<A> codec = this;
        return new MapCodec<>() {
            @Override
            public void encode(Optional<A> value, JsonObject into) {
                value.ifPresent(v -> into.add(name, codec.encode(v)));
            }

            @Override
            public Optional<A> decode(JsonObject from) {
                return from.has(name) ? Optional.of(codec.decode(from.get(name))) : Optional.empty();
            }
        };
    }

    /** Like the real library, a value equal to the default is left out when encoding. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(o -> o.orElse(defaultValue),
                a -> Objects.equals(a, defaultValue) ? Optional.empty() : Optional.of(a));
    }
}
