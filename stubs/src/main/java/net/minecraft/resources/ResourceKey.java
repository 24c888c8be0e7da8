// Stand-in for Minecraft (net.minecraft.resources.ResourceKey): an id inside a registry.
package net.minecraft.resources;

import net.minecraft.core.Registry;

/**
 * Unlike Minecraft, which interns its keys, each call here builds a new record, and equality comes
 * from its two fields.
 */
public record ResourceKey<T>(Identifier registryName, Identifier location) {
    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier location) {
        return new ResourceKey<>(registry.location(), location);
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(Identifier name) {
        return new ResourceKey<>(Identifier.withDefaultNamespace("root"), name);
    }

    public Identifier identifier() {
        return location;
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registryName + " / " + location + "]";
    }
}
