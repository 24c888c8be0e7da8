// Stand-in for Minecraft (net.minecraft.server.packs.PackResources): the files of one pack.
package net.minecraft.server.packs;

import java.io.InputStream;
import java.util.Set;
import java.util.function.BiConsumer;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.metadata.MetadataSectionType;
import net.minecraft.server.packs.resources.IoSupplier;

import org.jspecify.annotations.Nullable;

public interface PackResources extends AutoCloseable {
    /// A file at the pack's root, such as "pack.png", or null.
    @Nullable IoSupplier<InputStream> getRootResource(String... elements);

    /// The file at `<assets|data>/<namespace>/<path>`, or null when the pack has none.
    @Nullable IoSupplier<InputStream> getResource(PackType type, Identifier location);

    /// Gives `output` every file of `namespace` under the folder `path`.
    void listResources(PackType type, String namespace, String path, ResourceOutput output);

    Set<String> getNamespaces(PackType type);

    /// The named section of the pack's metadata, or null.
    <T> @Nullable T getMetadataSection(MetadataSectionType<T> section);

    PackLocationInfo location();

    @Override
    void close();

    interface ResourceOutput extends BiConsumer<Identifier, IoSupplier<InputStream>> {
    }
}
