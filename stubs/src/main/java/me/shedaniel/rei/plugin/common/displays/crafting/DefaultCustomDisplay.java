// Stand-in for the REI plugin API: a crafting display built from given slots rather than a recipe.
package me.shedaniel.rei.plugin.common.displays.crafting;

import java.util.List;
import java.util.Optional;

import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.api.common.entry.EntryIngredient;

import net.minecraft.resources.Identifier;

public record DefaultCustomDisplay(List<EntryIngredient> inputs, List<EntryIngredient> outputs,
        Optional<Identifier> location) implements Display {
}
