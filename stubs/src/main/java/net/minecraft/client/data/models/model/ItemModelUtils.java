// Stand-in for Minecraft (net.minecraft.client.data.models.model.ItemModelUtils): makes item model definitions.
package net.minecraft.client.data.models.model;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.renderer.item.BlockModelWrapper;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.item.RangeSelectItemModel;
import net.minecraft.client.renderer.item.SpecialModelWrapper;
import net.minecraft.client.renderer.item.properties.numeric.RangeSelectItemModelProperty;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.resources.Identifier;

public final class ItemModelUtils {
    private ItemModelUtils() {
    }

    public static ItemModel.Unbaked plainModel(Identifier model) {
        return new BlockModelWrapper.Unbaked(model);
    }

    public static ItemModel.Unbaked specialModel(Identifier base, SpecialModelRenderer.Unbaked specialModel) {
        return new SpecialModelWrapper.Unbaked(base, specialModel);
    }

    public static ItemModel.Unbaked rangeSelect(RangeSelectItemModelProperty property, ItemModel.Unbaked fallback,
                                                RangeSelectItemModel.Entry... entries) {
        // Minecraft's RangeSelectItemModel.Unbaked also carries a scale, which this overload sets
        // to 1. This stub's record has no scale at all.
        return new RangeSelectItemModel.Unbaked(property, List.of(entries), Optional.of(fallback));
    }

    public static RangeSelectItemModel.Entry override(ItemModel.Unbaked model, float threshold) {
        return new RangeSelectItemModel.Entry(threshold, model);
    }
}
