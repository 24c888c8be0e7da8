// Stand-in for the EMI plugin API: something EMI shows as a recipe.
package dev.emi.emi.api.recipe;

public interface EmiRecipe {
}
