// Stand-in for Minecraft (net.minecraft.server.packs.repository.PackRepository): the packs the mods add, for one pack type.
package net.minecraft.server.packs.repository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.packs.PackType;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.event.AddPackFindersEvent;

import org.jspecify.annotations.Nullable;

public class PackRepository {
    private final Map<String, Pack> available = new LinkedHashMap<>();

    /// Asks every mod for its pack finders through `AddPackFindersEvent`, then keeps the packs they find.
    public PackRepository(PackType type) {
        List<RepositorySource> sources = new ArrayList<>();
        ModLoader.postEvent(new AddPackFindersEvent(type, sources::add));
        sources.forEach(source -> source.loadPacks(pack -> available.put(pack.getId(), pack)));
    }

    public Collection<Pack> getAvailablePacks() {
        return available.values();
    }

    public @Nullable Pack getPack(String id) {
        return available.get(id);
    }
}
