/*
 * Serves an in-memory pack whose contents are generated from the animated copies rather than read
 * from disk. `addPack` builds one pack per pack type, but only after block registration has
 * produced copies. Each opened instance builds its file map once, on first access: client
 * resources get one blockstate file per copy, server data gets block tag files. The PackResources
 * lookups filter by pack type and answer from that map, and the pack metadata is synthesized from
 * the current game version.
 */
package dalvevio.malisisdoorsrevived.animated;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import dalvevio.malisisdoorsrevived.MalisisDoors;
import dalvevio.malisisdoorsrevived.door.IDoorBlock;
import dalvevio.malisisdoorsrevived.door.RedstoneBehavior;

import net.minecraft.SharedConstants;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.MetadataSectionType;
import net.minecraft.server.packs.metadata.pack.PackMetadataSection;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.resources.IoSupplier;
import net.minecraft.util.InclusiveRange;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.neoforged.neoforge.event.AddPackFindersEvent;

import org.jspecify.annotations.Nullable;

/**
 * Provides the blockstate JSONs for the animated copies and the block tags listing them.
 * Each blockstate points at `minecraft:block/air`; the original models are swapped in on the client.
 */
public class AnimatedCopiesPack implements PackResources {
    /**
     * One variant under the empty key covers every state of the block with the same model.
     */
    private static final String BLOCKSTATE = "{\"variants\":{\"\":{\"model\":\"minecraft:block/air\"}}}";

    private final PackLocationInfo location;
    private final PackType type;
    /**
     * Null until the first lookup; filled once per instance by files().
     */
    private @Nullable Map<Identifier, byte[]> files;

    /**
     * Every open call creates a fresh instance, so each has its own lazily built file map.
     */
    private AnimatedCopiesPack(PackLocationInfo location, PackType type) {
        this.location = location;
        this.type = type;
    }

    public static void addPack(AddPackFindersEvent event) {
        if (AnimatedCopies.getCopies().isEmpty()) return;

        Pack pack = create(event.getPackType());
        if (pack != null) event.addRepositorySource(consumer -> consumer.accept(pack));
    }

    private static @Nullable Pack create(PackType type) {
        // The name suffix keeps the two pack ids distinct, e.g.
        // "malisisdoors:animated_copies_resources" versus "malisisdoors:animated_copies_data".
        String name = type == PackType.CLIENT_RESOURCES ? "resources" : "data";
        PackLocationInfo location = new PackLocationInfo(
                MalisisDoors.MODID + ":animated_copies_" + name,
                Component.literal("MalisisDoors animated copies"),
                PackSource.BUILT_IN, Optional.empty());
        Pack.ResourcesSupplier supplier = new Pack.ResourcesSupplier() {
            @Override public PackResources openPrimary(PackLocationInfo info) {
                return new AnimatedCopiesPack(info, type);
            }

            @Override public PackResources openFull(PackLocationInfo info, Pack.Metadata metadata) {
                return new AnimatedCopiesPack(info, type);
            }
        };

        // PackSelectionConfig marks the pack as required and fixed at the bottom, so other packs
        // override it and it cannot be disabled or moved.
        return Pack.readMetaAndCreate(location, supplier, type,
                new PackSelectionConfig(true, Pack.Position.BOTTOM, true));
    }

    private Map<Identifier, byte[]> files() {
        // Client packs get blockstates and every other type gets tags; the result depends on the
        // copies already being registered when first accessed.
        if (files == null) files = type == PackType.CLIENT_RESOURCES ? blockStates() : tags();
        return files;
    }

    private static Map<Identifier, byte[]> blockStates() {
        // Each copy maps to a path such as
        // "malisisdoors:blockstates/animated/examplemod/oak_door.json"; the merge function keeps
        // the first entry should two copies share an id.
        return AnimatedCopies.getCopies().stream().collect(Collectors.toMap(
                copy -> copy.id().withPath(path -> "blockstates/" + path + ".json"),
                copy -> BLOCKSTATE.getBytes(StandardCharsets.UTF_8),
                (a, b) -> a, LinkedHashMap::new));
    }

    private static Map<Identifier, byte[]> tags() {
        Map<String, List<Identifier>> tags = new LinkedHashMap<>();
        for (AnimatedCopies.Copy copy : AnimatedCopies.getCopies()) {
            // Everything that isn't redstone-only counts as wooden; tags are written non-replacing.
            boolean wooden = !(copy.animated() instanceof IDoorBlock door)
                    || door.getDescriptor().getRedstoneBehavior() != RedstoneBehavior.REDSTONE_ONLY;
            // Doors and trapdoors go into a general tag and, if wooden, the wooden one; fence
            // gates get only the general tag; other block types get none.
            switch (copy.animated()) {
                case DoorBlock ignored -> {
                    tags.computeIfAbsent("doors", k -> new ArrayList<>()).add(copy.id());
                    if (wooden) tags.computeIfAbsent("wooden_doors", k -> new ArrayList<>()).add(copy.id());
                }
                case TrapDoorBlock ignored -> {
                    tags.computeIfAbsent("trapdoors", k -> new ArrayList<>()).add(copy.id());
                    if (wooden) tags.computeIfAbsent("wooden_trapdoors", k -> new ArrayList<>()).add(copy.id());
                }
                case FenceGateBlock ignored -> tags.computeIfAbsent("fence_gates", k -> new ArrayList<>()).add(copy.id());
                default -> {
                }
            }
        }

        Map<Identifier, byte[]> files = new LinkedHashMap<>();
        tags.forEach((tag, ids) -> {
            JsonObject json = new JsonObject();
            json.addProperty("replace", false);
            JsonArray values = new JsonArray();
            ids.forEach(id -> values.add(id.toString()));
            json.add("values", values);
            // The default namespace places entries in vanilla tags, e.g.
            // "minecraft:tags/block/doors.json" adds the copies to the doors tag.
            files.put(Identifier.withDefaultNamespace("tags/block/" + tag + ".json"),
                    json.toString().getBytes(StandardCharsets.UTF_8));
        });
        return files;
    }

    @Override
    public @Nullable IoSupplier<InputStream> getRootResource(String... elements) {
        // No root files exist; pack metadata is provided through getMetadataSection instead of a
        // pack.mcmeta file.
        return null;
    }

    @Override
    public @Nullable IoSupplier<InputStream> getResource(PackType type, Identifier location) {
        if (type != this.type) return null;
        byte[] bytes = files().get(location);
        // The supplier opens a new stream on the shared byte array each time it is called, so
        // repeated reads all start at the beginning.
        return bytes != null ? () -> new ByteArrayInputStream(bytes) : null;
    }

    @Override
    public void listResources(PackType type, String namespace, String path, PackResources.ResourceOutput output) {
        if (type != this.type) return;
        files().forEach((location, bytes) -> {
            // The trailing slash keeps prefix matches on whole folders, e.g. "tags/block" matches
            // "tags/block/doors.json" but not "tags/blocks/x.json".
            if (location.getNamespace().equals(namespace) && location.getPath().startsWith(path + "/")) {
                output.accept(location, () -> new ByteArrayInputStream(bytes));
            }
        });
    }

    @Override
    public Set<String> getNamespaces(PackType type) {
        if (type != this.type) return Set.of();
        // Both the blockstates and tags maps produce namespaces from their keys, so this yields
        // "malisisdoors" for client resources and "minecraft" for data.
        return files().keySet().stream().map(Identifier::getNamespace).collect(Collectors.toSet());
    }

    @Override
    public <T> @Nullable T getMetadataSection(MetadataSectionType<T> section) {
        // Only the "pack" section is answered; every other metadata section is reported as absent.
        if (!"pack".equals(section.name())) return null;
        // The version range holds just the current game's pack version for this type, so the pack
        // always counts as compatible.
        return (T) new PackMetadataSection(location.title(),
                new InclusiveRange<>(SharedConstants.getCurrentVersion().packVersion(type)));
    }

    @Override
    public PackLocationInfo location() {
        return location;
    }

    @Override
    public void close() {
    }
}
