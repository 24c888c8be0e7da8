// Stand-in for the JEI plugin API (a class here, an interface in JEI): keeps what plugins register
// so it can be read back.
package mezz.jei.api.registration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.recipe.RecipeType;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class IRecipeRegistration {
    /** Info page lines per item, in registration order. */
    public final Map<Item, List<Component>> ingredientInfo = new LinkedHashMap<>();
    /** Recipes per category, in registration order. */
    public final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();

    public void addIngredientInfo(ItemLike ingredient, Component... descriptionComponents) {
        ingredientInfo.computeIfAbsent(ingredient.asItem(), item -> new ArrayList<>())
            .addAll(List.of(descriptionComponents));
    }

    public <T> void addRecipes(RecipeType<T> recipeType, List<T> recipes) {
        this.recipes.computeIfAbsent(recipeType, type -> new ArrayList<>()).addAll(recipes);
    }
}
