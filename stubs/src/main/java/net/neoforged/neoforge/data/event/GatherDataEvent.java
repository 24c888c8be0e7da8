// Stand-in for NeoForge (net.neoforged.neoforge.data.event.GatherDataEvent): collects a data run's providers.
package net.neoforged.neoforge.data.event;

import java.util.function.Consumer;

import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class GatherDataEvent extends Event implements IModBusEvent {
    private final PackOutput output;
    private final Consumer<DataProvider> providers;

    protected GatherDataEvent(PackOutput output, Consumer<DataProvider> providers) {
        this.output = output;
        this.providers = providers;
    }

    /// Makes a provider writing under this run's output and adds it to the run.
    public <T extends DataProvider> T createProvider(DataProvider.Factory<T> factory) {
        T provider = factory.create(output);
        providers.accept(provider);
        return provider;
    }

    /// The data run of client assets (models, block states, languages).
    public static class Client extends GatherDataEvent {
        public Client(PackOutput output, Consumer<DataProvider> providers) {
            super(output, providers);
        }
    }
}
