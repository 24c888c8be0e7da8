// Stand-in for EMI's reload manager: creates the @EmiEntrypoint classes and lets them add recipes.
package dev.emi.emi.runtime;

import dev.emi.emi.api.EmiEntrypoint;
import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.api.EmiRegistry;
import me.shedaniel.rei.forge.AnnotationUtils;

public final class EmiReloadManager {
    /** Runs every @EmiEntrypoint class found by the loader and returns the recipes they added. */
    public static EmiRegistry reload(ClassLoader loader) {
        EmiRegistry registry = new EmiRegistry();
        for (EmiPlugin plugin : AnnotationUtils.instances(loader, EmiEntrypoint.class, EmiPlugin.class))
            plugin.register(registry);
        return registry;
    }
}
