// Stand-in for Minecraft (net.minecraft.client.data.models.model.TextureMapping): textures by slot.
package net.minecraft.client.data.models.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.resources.model.sprite.Material;

public class TextureMapping {
    private final Map<TextureSlot, Material> slots = new HashMap<>();

    public static TextureMapping defaultTexture(Material material) {
        return new TextureMapping().put(TextureSlot.TEXTURE, material);
    }

    public TextureMapping put(TextureSlot slot, Material material) {
        slots.put(slot, material);
        return this;
    }

    /// The slot's texture, else the nearest parent slot's; fails when none is set.
    public Material get(TextureSlot slot) {
        for (TextureSlot s = slot; s != null; s = s.getParent()) {
            Material material = slots.get(s);
            if (material != null) {
                return material;
            }
        }
        throw new IllegalStateException("Can't find texture for slot " + slot);
    }

    public TextureMapping copyAndUpdate(TextureSlot slot, Material material) {
        TextureMapping copy = new TextureMapping();
        copy.slots.putAll(slots);
        return copy.put(slot, material);
    }
}
