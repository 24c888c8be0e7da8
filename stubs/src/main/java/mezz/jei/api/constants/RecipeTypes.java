// Stand-in for the JEI plugin API: the vanilla recipe categories the mod's plugin fills.
package mezz.jei.api.constants;

import mezz.jei.api.recipe.RecipeType;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;

public final class RecipeTypes {
    public static final RecipeType<RecipeHolder<CraftingRecipe>> CRAFTING =
        new RecipeType<>(Identifier.withDefaultNamespace("crafting"));
}
