// Stand-in for Minecraft (net.minecraft.client.renderer.item.RangeSelectItemModel): picks a model by a numeric property.
package net.minecraft.client.renderer.item;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.renderer.item.properties.numeric.RangeSelectItemModelProperty;

public final class RangeSelectItemModel {
    private RangeSelectItemModel() {
    }

    /// Written as `{"type": "minecraft:range_dispatch", "property": <id>, ..., "entries": [...], "fallback": ...}`.
    public record Unbaked(RangeSelectItemModelProperty property, List<Entry> entries, Optional<ItemModel.Unbaked> fallback)
            implements ItemModel.Unbaked {
    }

    /// The model shown from `threshold` up to the next entry's threshold.
    public record Entry(float threshold, ItemModel.Unbaked model) {
    }
}
