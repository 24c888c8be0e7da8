// Stand-in for the EMI plugin API: an information page about some stacks.
package dev.emi.emi.api.recipe;

import java.util.List;

import dev.emi.emi.api.stack.EmiIngredient;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public record EmiInfoRecipe(List<EmiIngredient> stacks, List<Component> text, @Nullable Identifier id)
        implements EmiRecipe {
}
