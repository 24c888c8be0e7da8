// Stand-in for the EMI plugin API: a crafting grid recipe given by its slots.
package dev.emi.emi.api.recipe;

import java.util.List;

import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;

import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public record EmiCraftingRecipe(List<EmiIngredient> input, EmiStack output, @Nullable Identifier id,
        boolean shapeless) implements EmiRecipe {
}
