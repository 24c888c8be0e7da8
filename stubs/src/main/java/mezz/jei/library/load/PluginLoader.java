// Stand-in for JEI's plugin loader: creates the @JeiPlugin classes and lets them register recipes.
package mezz.jei.library.load;

import me.shedaniel.rei.forge.AnnotationUtils;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IRecipeRegistration;

public final class PluginLoader {
    /** Runs every @JeiPlugin class found by the loader and returns what they registered. */
    public static IRecipeRegistration load(ClassLoader loader) {
        IRecipeRegistration registration = new IRecipeRegistration();
        for (IModPlugin plugin : AnnotationUtils.instances(loader, JeiPlugin.class, IModPlugin.class))
            plugin.registerRecipes(registration);
        return registration;
    }
}
