// Stand-in for REI's plugin detection: creates the @REIPluginClient classes and lets them add displays.
package me.shedaniel.rei.impl.init;

import me.shedaniel.rei.api.client.plugins.REIClientPlugin;
import me.shedaniel.rei.api.client.registry.display.DisplayRegistry;
import me.shedaniel.rei.forge.AnnotationUtils;
import me.shedaniel.rei.forge.REIPluginClient;

public final class PluginDetector {
    /** Runs every @REIPluginClient class found by the loader and returns the displays they added. */
    public static DisplayRegistry detectClientPlugins(ClassLoader loader) {
        DisplayRegistry registry = new DisplayRegistry();
        for (REIClientPlugin plugin : AnnotationUtils.instances(loader, REIPluginClient.class, REIClientPlugin.class))
            plugin.registerDisplays(registry);
        return registry;
    }
}
