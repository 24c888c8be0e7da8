// Stand-in for Minecraft (net.minecraft.client.resources.model.UnbakedModel): only its GUI light kinds.
package net.minecraft.client.resources.model;

public interface UnbakedModel {
    /// How a model is lit in the GUI; written lowercase as a model's "gui_light".
    enum GuiLight {
        FRONT,
        SIDE
    }
}
