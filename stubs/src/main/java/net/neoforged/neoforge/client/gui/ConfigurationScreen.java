// Stand-in for NeoForge (net.neoforged.neoforge.client.gui.ConfigurationScreen): lists the configs a mod registered.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;

import org.jspecify.annotations.Nullable;

public class ConfigurationScreen extends Screen {
    private final ModContainer mod;
    private final @Nullable Screen parent;

    public ConfigurationScreen(ModContainer mod, @Nullable Screen parent) {
        super(Component.translatable("neoforge.configuration.uitext.title", mod.getModId()));
        this.mod = mod;
        this.parent = parent;
    }

    @Override
    protected void init() {
        // The screen offers only a Done button back to the parent. Unlike NeoForge's configuration
        // screen, configs cannot be opened or edited here.
        addRenderableWidget(Button.builder(Component.translatable("gui.done"), button -> minecraft.setScreen(parent))
                .bounds(width / 2 - 100, height - 28, 200, 20).build());
    }

    /** The title, then one line per registered config: its type and file. */
    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        graphics.centeredText(font, title, width / 2, 15, 0xFFFFFFFF);
        int y = 40;
        for (ModConfig config : mod.getConfigs()) {
            graphics.centeredText(font, Component.literal(config.type().name().toLowerCase() + ": " + config.fileName()), width / 2, y, 0xFFFFFFFF);
            y += 12;
        }
    }
}
