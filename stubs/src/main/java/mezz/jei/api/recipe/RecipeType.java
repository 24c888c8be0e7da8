// Stand-in for the JEI plugin API: names a recipe category; T is the type of its recipes.
package mezz.jei.api.recipe;

import net.minecraft.resources.Identifier;

public record RecipeType<T>(Identifier uid) {
}
