// Stand-in for Minecraft (net.minecraft.client.renderer.texture.TextureAtlasSprite): plain data, a texture's place in its atlas.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.Identifier;

public record TextureAtlasSprite(Identifier name, float u0, float u1, float v0, float v1) {
    /** Atlas u of a fraction (0..1) across the sprite. */
    public float getU(float fraction) {
        return u0 + (u1 - u0) * fraction;
    }

    public float getV(float fraction) {
        return v0 + (v1 - v0) * fraction;
    }
}
