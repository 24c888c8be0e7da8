// Stand-in for NeoForge (net.neoforged.fml.config.IConfigSpec): a config's definition, loaded by the host.
package net.neoforged.fml.config;

public interface IConfigSpec {
    /** Loads the config; the host keeps no files, so every value takes its default. */
    void acceptConfig();

    boolean isLoaded();
}
