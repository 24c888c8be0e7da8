// Stand-in for NeoForge (net.neoforged.fml.IExtensionPoint): marks what a mod offers through its container.
package net.neoforged.fml;

public interface IExtensionPoint {
}
