// Stand-in for the REI plugin API: an information page about some entries, with a title and lines.
package me.shedaniel.rei.plugin.common.displays;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.api.common.entry.EntryIngredient;

import net.minecraft.network.chat.Component;

public record DefaultInformationDisplay(EntryIngredient entryStacks, Component name, List<Component> texts)
        implements Display {
    public static DefaultInformationDisplay createFromEntries(EntryIngredient entryStacks, Component name) {
        return new DefaultInformationDisplay(entryStacks, name, new ArrayList<>());
    }

    public DefaultInformationDisplay line(Component line) {
        texts.add(line);
        return this;
    }
}
