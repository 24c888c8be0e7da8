// Stand-in for Mojang's serialization library (RecordCodecBuilder): builds a record codec from its fields.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

/** One field of a record (its map codec and getter), or a whole record once applied. */
public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> codec;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> codec, Function<O, F> getter) {
        this.codec = codec;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return mapCodec(builder).codec();
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance<>()).codec;
    }

    @SuppressWarnings("unchecked")
    private static <O> RecordCodecBuilder<O, O> record(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> constructor) {
        return new RecordCodecBuilder<>(new MapCodec<>() {
            @Override
            public void encode(O value, JsonObject into) {
                for (RecordCodecBuilder<O, ?> field : fields) {
                    ((RecordCodecBuilder<O, Object>) field).codec.encode(field.getter.apply(value), into);
                }
            }

            @Override
            public O decode(JsonObject from) {
                Object[] args = new Object[fields.size()];
                // Fields decode in order, and the first one that throws ends the decode, where the
                // real builder reports failures through a DataResult rather than an exception.
                for (int i = 0; i < args.length; i++) args[i] = fields.get(i).codec.decode(from);
                return constructor.apply(args);
            }
        }, Function.identity());
    }

    /**
     * Only group sizes of one to four and of seven exist here; the real Instance offers every size
     * from one to sixteen, so a record of five or six fields cannot be built against this stub.
     */
    public static final class Instance<O> {
        public <A> P1<O, A> group(RecordCodecBuilder<O, A> a) {
            return new P1<>(a);
        }

        public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
            return new P2<>(a, b);
        }

        public <A, B, C> P3<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
            return new P3<>(a, b, c);
        }

        public <A, B, C, D> P4<O, A, B, C, D> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
                                                    RecordCodecBuilder<O, D> d) {
            return new P4<>(a, b, c, d);
        }

        public <A, B, C, D, E, F, G> P7<O, A, B, C, D, E, F, G> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b,
                                                                      RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d,
                                                                      RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, F> f,
                                                                      RecordCodecBuilder<O, G> g) {
            return new P7<>(a, b, c, d, e, f, g);
        }
    }

    public interface F3<A, B, C, R> {
        R apply(A a, B b, C c);
    }

    public interface F4<A, B, C, D, R> {
        R apply(A a, B b, C c, D d);
    }

    public interface F7<A, B, C, D, E, F, G, R> {
        R apply(A a, B b, C c, D d, E e, F f, G g);
    }

    @SuppressWarnings("unchecked")
    public record P1<O, A>(RecordCodecBuilder<O, A> a) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function<A, O> fn) {
            return record(List.of(a), x -> fn.apply((A) x[0]));
        }
    }

    @SuppressWarnings("unchecked")
    public record P2<O, A, B>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, BiFunction<A, B, O> fn) {
            return record(List.of(a, b), x -> fn.apply((A) x[0], (B) x[1]));
        }
    }

    @SuppressWarnings("unchecked")
    public record P3<O, A, B, C>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, F3<A, B, C, O> fn) {
            return record(List.of(a, b, c), x -> fn.apply((A) x[0], (B) x[1], (C) x[2]));
        }
    }

    @SuppressWarnings("unchecked")
    public record P4<O, A, B, C, D>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
                                    RecordCodecBuilder<O, D> d) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, F4<A, B, C, D, O> fn) {
            return record(List.of(a, b, c, d), x -> fn.apply((A) x[0], (B) x[1], (C) x[2], (D) x[3]));
        }
    }

    @SuppressWarnings("unchecked")
    public record P7<O, A, B, C, D, E, F, G>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
                                             RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, F> f,
                                             RecordCodecBuilder<O, G> g) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, F7<A, B, C, D, E, F, G, O> fn) {
            return record(List.of(a, b, c, d, e, f, g),
                    x -> fn.apply((A) x[0], (B) x[1], (C) x[2], (D) x[3], (E) x[4], (F) x[5], (G) x[6]));
        }
    }
}
