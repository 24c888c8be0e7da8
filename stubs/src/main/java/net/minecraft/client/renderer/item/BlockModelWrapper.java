// Stand-in for Minecraft (net.minecraft.client.renderer.item.BlockModelWrapper): an item drawn with a plain model.
package net.minecraft.client.renderer.item;

import net.minecraft.resources.Identifier;

public final class BlockModelWrapper {
    private BlockModelWrapper() {
    }

    /// Written as `{"type": "minecraft:model", "model": <model>}`.
    public record Unbaked(Identifier model) implements ItemModel.Unbaked {
    }
}
