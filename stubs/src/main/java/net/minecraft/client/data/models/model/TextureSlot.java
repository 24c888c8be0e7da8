// Stand-in for Minecraft (net.minecraft.client.data.models.model.TextureSlot): a texture variable of a model.
package net.minecraft.client.data.models.model;

import org.jspecify.annotations.Nullable;

public final class TextureSlot {
    public static final TextureSlot TEXTURE = create("texture");
    /// Falls back to the texture slot when a mapping has no particle texture.
    public static final TextureSlot PARTICLE = new TextureSlot("particle", TEXTURE);
    public static final TextureSlot SIDE = create("side");
    public static final TextureSlot TOP = create("top");
    public static final TextureSlot FRONT = create("front");
    public static final TextureSlot LAYER0 = create("layer0");

    private final String id;
    private final @Nullable TextureSlot parent;

    private TextureSlot(String id, @Nullable TextureSlot parent) {
        this.id = id;
        this.parent = parent;
    }

    public static TextureSlot create(String id) {
        return new TextureSlot(id, null);
    }

    public String getId() {
        return id;
    }

    public @Nullable TextureSlot getParent() {
        return parent;
    }

    @Override
    public String toString() {
        return "#" + id;
    }
}
