// Stand-in for Minecraft (net.minecraft.util.InclusiveRange): a closed range of values.
package net.minecraft.util;

public record InclusiveRange<T extends Comparable<T>>(T minInclusive, T maxInclusive) {
    public InclusiveRange(T value) {
        this(value, value);
    }

    public boolean isValueInRange(T value) {
        return value.compareTo(minInclusive) >= 0 && value.compareTo(maxInclusive) <= 0;
    }
}
