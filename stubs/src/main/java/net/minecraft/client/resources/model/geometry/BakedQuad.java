// Stand-in for Minecraft (net.minecraft.client.resources.model.geometry.BakedQuad): plain data, four vertices of x, y, z, u, v.
package net.minecraft.client.resources.model.geometry;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

public record BakedQuad(float[] vertices, Direction direction, TextureAtlasSprite sprite, int tintIndex) {
    /** Corners of each face (bit 4 = max x, 2 = max y, 1 = max z) in the order top-left, bottom-left, bottom-right, top-right seen from outside. */
    private static final int[][] CORNERS = {{1, 0, 4, 5}, {2, 3, 7, 6}, {6, 4, 0, 2}, {3, 1, 5, 7}, {2, 0, 1, 3}, {7, 5, 4, 6}};

    /** Stand-in helper: the quad of one face of a box, with uv = {u0, v0, u1, v1} as fractions of the sprite. */
    public static BakedQuad ofFace(AABB box, Direction side, TextureAtlasSprite sprite, float[] uv, int tintIndex) {
        float[] v = new float[20];
        for (int i = 0; i < 4; i++) {
            int c = CORNERS[side.ordinal()][i];
            v[i * 5] = (float) ((c & 4) != 0 ? box.maxX : box.minX);
            v[i * 5 + 1] = (float) ((c & 2) != 0 ? box.maxY : box.minY);
            v[i * 5 + 2] = (float) ((c & 1) != 0 ? box.maxZ : box.minZ);
            v[i * 5 + 3] = sprite.getU(i < 2 ? uv[0] : uv[2]);
            v[i * 5 + 4] = sprite.getV(i == 0 || i == 3 ? uv[1] : uv[3]);
        }
        return new BakedQuad(v, side, sprite, tintIndex);
    }
}
