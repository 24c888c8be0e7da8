// Stand-in for Minecraft (net.minecraft.util.ExtraCodecs): only the late-bound id mapper is used.
package net.minecraft.util;

import java.util.HashMap;
import java.util.Map;

import org.jspecify.annotations.Nullable;

public class ExtraCodecs {
    /** Ids filled at start-up by registration events, looked up both ways. */
    public static class LateBoundIdMapper<I, V> {
        private final Map<I, V> byId = new HashMap<>();
        private final Map<V, I> byValue = new HashMap<>();

        public LateBoundIdMapper<I, V> put(I id, V value) {
            byId.put(id, value);
            byValue.put(value, id);
            return this;
        }

        public @Nullable V getValue(I id) {
            return byId.get(id);
        }

        public @Nullable I getKey(V value) {
            return byValue.get(value);
        }
    }
}
