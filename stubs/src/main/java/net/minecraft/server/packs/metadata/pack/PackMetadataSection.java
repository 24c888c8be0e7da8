// Stand-in for Minecraft (net.minecraft.server.packs.metadata.pack.PackMetadataSection): a pack's "pack" section.
package net.minecraft.server.packs.metadata.pack;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.metadata.MetadataSectionType;
import net.minecraft.util.InclusiveRange;

/**
 * Holds a pack's description and supported format range; its section type is only the name "pack",
 * with no codec.
 */
public record PackMetadataSection(Component description, InclusiveRange<Integer> supportedFormats) {
    public static final MetadataSectionType<PackMetadataSection> TYPE = new MetadataSectionType<>("pack");
}
