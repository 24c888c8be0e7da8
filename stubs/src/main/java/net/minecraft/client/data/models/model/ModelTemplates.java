// Stand-in for Minecraft (net.minecraft.client.data.models.model.ModelTemplates): the vanilla templates the mod uses.
package net.minecraft.client.data.models.model;

import java.util.Optional;

import net.minecraft.resources.Identifier;

public final class ModelTemplates {
    public static final ModelTemplate FENCE_GATE_CLOSED = create("block/template_fence_gate", "", TextureSlot.TEXTURE);
    public static final ModelTemplate FENCE_GATE_WALL_CLOSED =
            create("block/template_fence_gate_wall", "_wall", TextureSlot.TEXTURE);
    public static final ModelTemplate CUBE_ORIENTABLE =
            create("block/orientable", "", TextureSlot.TOP, TextureSlot.FRONT, TextureSlot.SIDE);
    public static final ModelTemplate FLAT_ITEM = create("item/generated", "", TextureSlot.LAYER0);
    public static final ModelTemplate FLAT_HANDHELD_ITEM = create("item/handheld", "", TextureSlot.LAYER0);

    private ModelTemplates() {
    }

    private static ModelTemplate create(String parent, String suffix, TextureSlot... slots) {
        return new ModelTemplate(Optional.of(Identifier.withDefaultNamespace(parent)),
                suffix.isEmpty() ? Optional.empty() : Optional.of(suffix), slots);
    }
}
