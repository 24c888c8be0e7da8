// Stand-in for Minecraft (net.minecraft.core.HolderLookup): the registries handed to saving code.
package net.minecraft.core;

public interface HolderLookup {
    /** The stand-in has one set of registries, the built-in ones, so a provider carries nothing else. */
    interface Provider {
        Provider BUILT_IN = new Provider() {
        };
    }
}
