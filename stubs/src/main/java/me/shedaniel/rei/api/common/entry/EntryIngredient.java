// Stand-in for the REI plugin API: the stacks one slot of a display cycles through (item stacks only).
package me.shedaniel.rei.api.common.entry;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public record EntryIngredient(List<ItemStack> stacks) {
}
