// Stand-in for the JEI plugin API: a plugin, reduced to the members the mod's plugin implements.
package mezz.jei.api;

import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.resources.Identifier;

public interface IModPlugin {
    Identifier getPluginUid();

    void registerRecipes(IRecipeRegistration registration);
}
