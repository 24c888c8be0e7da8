// Stand-in for the REI plugin API: builds entry ingredients from items, ingredients and stacks.
package me.shedaniel.rei.api.common.util;

import java.util.Collection;
import java.util.List;

import me.shedaniel.rei.api.common.entry.EntryIngredient;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public final class EntryIngredients {
    public static EntryIngredient of(ItemLike item) {
        return ofItemStacks(List.of(new ItemStack(item)));
    }

    /** One stack of each item the ingredient accepts. */
    public static EntryIngredient ofIngredient(Ingredient ingredient) {
        return ofItemStacks(ingredient.items().map(item -> new ItemStack(item.value())).toList());
    }

    public static EntryIngredient ofItemStacks(Collection<ItemStack> stacks) {
        return new EntryIngredient(List.copyOf(stacks));
    }
}
