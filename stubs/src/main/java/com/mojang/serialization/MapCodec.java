// Stand-in for Mojang's serialization library (com.mojang.serialization.MapCodec): fields of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public abstract class MapCodec<A> {
    /**
     * Fields are written straight into a Gson object, where the real MapCodec writes through a
     * RecordBuilder over DynamicOps and reports failures in a DataResult.
     */
    public abstract void encode(A value, JsonObject into);

    public abstract A decode(JsonObject from);

    public static <A> MapCodec<A> unit(A value) {
        return new MapCodec<>() {
            @Override
            public void encode(A a, JsonObject into) {
            }

            @Override
            public A decode(JsonObject from) {
                return value;
            }
        };
    }

    public Codec<A> codec() {
        return Codec.of(value -> {
            JsonObject json = new JsonObject();
            encode(value, json);
            return json;
        }, json -> decode(json.getAsJsonObject()));
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    /** Decodes to the given value when the fields are missing or bad. */
    public MapCodec<A> orElse(A value) {
        MapCodec<A> self = this;
        return new MapCodec<>() {
            @Override
            public void encode(A a, JsonObject into) {
                self.encode(a, into);
            }

            @Override
            public A decode(JsonObject from) {
                try {
                    return self.decode(from);
                } catch (IllegalArgumentException e) {
                    return value;
                }
            }
        };
    }

    public <B> MapCodec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        MapCodec<A> self = this;
        return new MapCodec<>() {
            @Override
            public void encode(B value, JsonObject into) {
                self.encode(from.apply(value), into);
            }

            @Override
            public B decode(JsonObject json) {
                return to.apply(self.decode(json));
            }
        };
    }
}
