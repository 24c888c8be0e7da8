// Stand-in for Minecraft (net.minecraft.core.IdMapper): numbers values in the order they are added.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.jspecify.annotations.Nullable;

/**
 * Ids follow insertion order; unknown values give -1, out-of-range ids give null.
 */
public class IdMapper<T> implements IdMap<T> {
    private final Map<T, Integer> ids = new IdentityHashMap<>();
    private final List<T> values = new ArrayList<>();

    public void add(T value) {
        ids.put(value, values.size());
        values.add(value);
    }

    @Override
    public int getId(T value) {
        return ids.getOrDefault(value, -1);
    }

    @Override
    public @Nullable T byId(int id) {
        return id >= 0 && id < values.size() ? values.get(id) : null;
    }
}
