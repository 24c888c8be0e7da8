// Stand-in for Minecraft (net.minecraft.world.item.crafting.CraftingRecipe): a crafting table recipe.
package net.minecraft.world.item.crafting;

public interface CraftingRecipe extends Recipe<CraftingInput> {
    CraftingBookCategory category();

    @Override
    default RecipeType<CraftingRecipe> getType() {
        return RecipeType.CRAFTING;
    }

    record CraftingBookInfo(CraftingBookCategory category, String group) {
    }
}
