// Stand-in for the REI plugin API: a client plugin, reduced to what the mod's plugin implements.
package me.shedaniel.rei.api.client.plugins;

import me.shedaniel.rei.api.client.registry.display.DisplayRegistry;

public interface REIClientPlugin {
    void registerDisplays(DisplayRegistry registry);
}
