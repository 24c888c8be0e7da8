// Stand-in for Minecraft (net.minecraft.client.data.models.blockstates.PropertyDispatch): variants by property values.
package net.minecraft.client.data.models.blockstates;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.client.data.models.MultiVariant;
import net.minecraft.world.level.block.state.properties.Property;

public abstract class PropertyDispatch {
    private final List<Property<?>> properties;
    /// Keyed as in a block state file, e.g. "half=lower,hinge=left".
    private final Map<String, MultiVariant> values = new LinkedHashMap<>();

    private PropertyDispatch(Property<?>... properties) {
        this.properties = List.of(properties);
    }

    public static <T1 extends Comparable<T1>> C1<T1> initial(Property<T1> p1) {
        return new C1<>(p1);
    }

    public static <T1 extends Comparable<T1>, T2 extends Comparable<T2>> C2<T1, T2> initial(Property<T1> p1,
                                                                                           Property<T2> p2) {
        return new C2<>(p1, p2);
    }

    public List<Property<?>> getDefinedProperties() {
        return properties;
    }

    /// The variants; fails unless every combination of the properties' values has one.
    public Map<String, MultiVariant> getEntries() {
        int combinations = properties.stream().mapToInt(p -> p.getPossibleValues().size()).reduce(1, (a, b) -> a * b);
        if (values.size() != combinations) {
            throw new IllegalStateException("Missing definition for properties " + properties.stream()
                    .map(Property::getName).toList() + ": " + values.size() + " of " + combinations + " defined");
        }
        return values;
    }

    void put(String key, MultiVariant variant) {
        if (values.putIfAbsent(key, variant) != null) {
            throw new IllegalStateException("Value " + key + " is already defined");
        }
    }

    static <T extends Comparable<T>> String key(Property<T> property, T value) {
        return property.getName() + "=" + property.getName(value);
    }

    public static final class C1<T1 extends Comparable<T1>> extends PropertyDispatch {
        private final Property<T1> p1;

        private C1(Property<T1> p1) {
            super(p1);
            this.p1 = p1;
        }

        public C1<T1> select(T1 value, MultiVariant variant) {
            put(key(p1, value), variant);
            return this;
        }
    }

    public static final class C2<T1 extends Comparable<T1>, T2 extends Comparable<T2>> extends PropertyDispatch {
        private final Property<T1> p1;
        private final Property<T2> p2;

        private C2(Property<T1> p1, Property<T2> p2) {
            super(p1, p2);
            this.p1 = p1;
            this.p2 = p2;
        }

        /// One variant per combination of the two properties' values.
        public C2<T1, T2> generate(BiFunction<T1, T2, MultiVariant> variants) {
            for (T1 v1 : p1.getPossibleValues()) {
                for (T2 v2 : p2.getPossibleValues()) {
                    put(key(p1, v1) + "," + key(p2, v2), variants.apply(v1, v2));
                }
            }
            return this;
        }
    }
}
