// Stand-in for NeoForge (net.neoforged.neoforge.data.loading.DatagenModLoader): the host's data run.
package net.neoforged.neoforge.data.loading;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.data.event.GatherDataEvent;

public final class DatagenModLoader {
    private DatagenModLoader() {
    }

    /// Asks every loaded mod for its client data providers, then runs them one after the other into
    /// `output`. The host must already be loaded with `ModLoader.load(Dist.CLIENT)`. A failing provider
    /// stops the run with its exception.
    public static void runData(Path output) {
        List<DataProvider> providers = new ArrayList<>();
        ModLoader.postEvent(new GatherDataEvent.Client(new PackOutput(output), providers::add));
        for (DataProvider provider : providers) {
            provider.run(CachedOutput.NO_CACHE).join();
        }
    }
}
