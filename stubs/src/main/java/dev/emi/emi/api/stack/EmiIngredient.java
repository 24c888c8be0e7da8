// Stand-in for the EMI plugin API: the stacks one recipe slot accepts.
package dev.emi.emi.api.stack;

import java.util.List;

import net.minecraft.world.item.crafting.Ingredient;

public interface EmiIngredient {
    List<EmiStack> getEmiStacks();

    /** One stack of each item the ingredient accepts. */
    static EmiIngredient of(Ingredient ingredient) {
        List<EmiStack> stacks = ingredient.items().map(item -> EmiStack.of(item.value())).toList();
        return () -> stacks;
    }
}
