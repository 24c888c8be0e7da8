// Stand-in for Minecraft (net.minecraft.server.packs.repository.Pack): a pack found by a repository.
package net.minecraft.server.packs.repository;

import net.minecraft.SharedConstants;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.pack.PackMetadataSection;

import org.jspecify.annotations.Nullable;

/**
 * Builds a pack from its "pack" metadata section, keeps only the description as metadata, and
 * opens the full files again through the supplier.
 */
public class Pack {
    private final PackLocationInfo location;
    private final ResourcesSupplier resources;
    private final Metadata metadata;
    private final PackSelectionConfig selectionConfig;

    private Pack(PackLocationInfo location, ResourcesSupplier resources, Metadata metadata,
                 PackSelectionConfig selectionConfig) {
        this.location = location;
        this.resources = resources;
        this.metadata = metadata;
        this.selectionConfig = selectionConfig;
    }

    /// Reads the pack's "pack" metadata; null when it has none or when its supported formats miss
    /// the current format of `type`.
    public static @Nullable Pack readMetaAndCreate(PackLocationInfo location, ResourcesSupplier resources,
                                                   PackType type, PackSelectionConfig selectionConfig) {
        PackMetadataSection section;
        try (PackResources pack = resources.openPrimary(location)) {
            section = pack.getMetadataSection(PackMetadataSection.TYPE);
        }
        int version = SharedConstants.getCurrentVersion().packVersion(type);
        // The game keeps a pack whose supported formats miss the current version and marks it
        // incompatible; this stub drops it by returning null.
        if (section == null || !section.supportedFormats().isValueInRange(version)) {
            return null;
        }
        return new Pack(location, resources, new Metadata(section.description()), selectionConfig);
    }

    public String getId() {
        return location.id();
    }

    public PackLocationInfo location() {
        return location;
    }

    public PackSelectionConfig selectionConfig() {
        return selectionConfig;
    }

    public Component getDescription() {
        return metadata.description();
    }

    /// A fresh view of the pack's files; the caller closes it.
    public PackResources open() {
        return resources.openFull(location, metadata);
    }

    public enum Position {
        TOP,
        BOTTOM
    }

    public interface ResourcesSupplier {
        PackResources openPrimary(PackLocationInfo location);

        PackResources openFull(PackLocationInfo location, Metadata metadata);
    }

    public record Metadata(Component description) {
    }
}
