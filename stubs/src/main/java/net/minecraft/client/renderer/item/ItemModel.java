// Stand-in for Minecraft (net.minecraft.client.renderer.item.ItemModel): item model definitions as plain data.
package net.minecraft.client.renderer.item;

public interface ItemModel {
    /// An item model as written in `assets/<ns>/items/<path>.json`.
    sealed interface Unbaked permits BlockModelWrapper.Unbaked, SpecialModelWrapper.Unbaked, RangeSelectItemModel.Unbaked {
    }
}
