// Stand-in for Minecraft (net.minecraft.client.renderer.item.SpecialModelWrapper): an item drawn by a special renderer.
package net.minecraft.client.renderer.item;

import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.resources.Identifier;

public final class SpecialModelWrapper {
    private SpecialModelWrapper() {
    }

    /// Written as `{"type": "minecraft:special", "base": <base>, "model": {"type": <renderer id>, ...}}`.
    public record Unbaked(Identifier base, SpecialModelRenderer.Unbaked specialModel) implements ItemModel.Unbaked {
    }
}
