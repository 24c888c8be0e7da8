// Stand-in for NeoForge (net.neoforged.fml.config.ModConfig): a config a mod registered.
package net.neoforged.fml.config;

public record ModConfig(Type type, IConfigSpec spec, String modId, String fileName) {
    public enum Type {
        COMMON, CLIENT, SERVER
    }
}
