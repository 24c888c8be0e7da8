// Stand-in for Minecraft (net.minecraft.client.renderer.rendertype.RenderType): plain data naming how a buffer is drawn.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public record RenderType(String name, Identifier texture) {}
