// Stand-in for Minecraft (net.minecraft.core.Registry): values registered under ids, with holders and tags.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

import org.jspecify.annotations.Nullable;

/**
 * This stub never freezes, so register accepts values at any time, unlike the game's registries,
 * which reject writes once frozen.
 */
public class Registry<T> implements IdMap<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final List<T> byNumber = new ArrayList<>();
    private final Map<TagKey<T>, HolderSet.Named<T>> tags = new HashMap<>();
    private final List<java.util.function.BiConsumer<Identifier, T>> addCallbacks = new ArrayList<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        if (registry.byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + registry.key.location());
        Holder.Reference<V> holder = new Holder.Reference<>(ResourceKey.create(registry.key, id), value);
        registry.byId.put(id, holder);
        registry.byValue.put(value, holder);
        registry.byNumber.add(value);
        registry.addCallbacks.forEach(c -> c.accept(id, value));
        return value;
    }

    /** Called for every value added from now on (the host links block items to their blocks this way). */
    public void onAdd(java.util.function.BiConsumer<Identifier, T> callback) {
        addCallbacks.add(callback);
    }

    public @Nullable Identifier getKey(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        return holder != null ? holder.key().location() : null;
    }

    public Optional<ResourceKey<T>> getResourceKey(T value) {
        return Optional.ofNullable(byValue.get(value)).map(Holder.Reference::key);
    }

    public @Nullable T getValue(Identifier id) {
        Holder.Reference<T> holder = byId.get(id);
        return holder != null ? holder.value() : null;
    }

    public Optional<Holder.Reference<T>> get(Identifier id) {
        return Optional.ofNullable(byId.get(id));
    }

    public boolean containsKey(Identifier id) {
        return byId.containsKey(id);
    }

    public Set<Identifier> keySet() {
        return Collections.unmodifiableSet(byId.keySet());
    }

    public Stream<T> stream() {
        return byNumber.stream();
    }

    public Stream<Holder.Reference<T>> listElements() {
        return byId.values().stream();
    }

    public Holder<T> wrapAsHolder(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        return holder != null ? holder : Holder.direct(value);
    }

    @Override
    public int getId(T value) {
        // Finds the id by a linear indexOf that matches by equals, where the game looks it up in
        // an identity map; an unregistered value gives -1 in both.
        return byNumber.indexOf(value);
    }

    @Override
    public @Nullable T byId(int id) {
        return id >= 0 && id < byNumber.size() ? byNumber.get(id) : null;
    }

    /** Binds a tag to the given values; the host does this once content is registered. */
    public void bindTag(TagKey<T> tag, List<T> values) {
        List<Holder<T>> holders = new ArrayList<>();
        for (T value : values) {
            Holder.Reference<T> holder = byValue.get(value);
            holder.tags.add(tag);
            holders.add(holder);
        }
        tags.put(tag, new HolderSet.Named<>(tag, List.copyOf(holders)));
    }

    public HolderSet.Named<T> getOrThrow(TagKey<T> tag) {
        HolderSet.Named<T> set = tags.get(tag);
        if (set == null) throw new IllegalStateException("Missing tag " + tag.location() + " in " + key.location());
        return set;
    }
}
