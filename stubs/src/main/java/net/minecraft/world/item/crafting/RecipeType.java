// Stand-in for Minecraft (net.minecraft.world.item.crafting.RecipeType): where a recipe is used.
package net.minecraft.world.item.crafting;

public record RecipeType<T extends Recipe<?>>(String name) {
    public static final RecipeType<CraftingRecipe> CRAFTING = new RecipeType<>("crafting");
}
