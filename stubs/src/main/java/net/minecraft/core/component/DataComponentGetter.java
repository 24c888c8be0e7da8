// Stand-in for Minecraft (net.minecraft.core.component.DataComponentGetter): reads components.
package net.minecraft.core.component;

import org.jspecify.annotations.Nullable;

/**
 * Absent components read as null, or as the fallback.
 */
public interface DataComponentGetter {
    <T> @Nullable T get(DataComponentType<? extends T> type);

    default <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T value = get(type);
        return value != null ? value : fallback;
    }
}
