// Stand-in for the EMI plugin API (a class here, an interface in EMI): keeps the recipes plugins add
// so they can be read back.
package dev.emi.emi.api;

import java.util.ArrayList;
import java.util.List;

import dev.emi.emi.api.recipe.EmiRecipe;

public class EmiRegistry {
    /** Every recipe added, in order. */
    public final List<EmiRecipe> recipes = new ArrayList<>();

    public void addRecipe(EmiRecipe recipe) {
        recipes.add(recipe);
    }
}
