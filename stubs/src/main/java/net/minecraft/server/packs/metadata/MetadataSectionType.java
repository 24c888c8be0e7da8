// Stand-in for Minecraft (net.minecraft.server.packs.metadata.MetadataSectionType): names a section of pack metadata.
package net.minecraft.server.packs.metadata;

public record MetadataSectionType<T>(String name) {
}
