// Stand-in for NeoForge (net.neoforged.neoforge.client.gui.IConfigScreenFactory): the config screen a mod offers to the mods list.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;

@FunctionalInterface
public interface IConfigScreenFactory {
    Screen createScreen(ModContainer container, Screen modListScreen);
}
