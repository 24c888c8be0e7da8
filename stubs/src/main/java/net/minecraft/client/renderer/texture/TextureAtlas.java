// Stand-in for Minecraft (net.minecraft.client.renderer.texture.TextureAtlas): hands out one grid cell per texture id.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class TextureAtlas {
    public static final Identifier LOCATION_BLOCKS = Identifier.withDefaultNamespace("textures/atlas/blocks.png");
    private static final int GRID = 256;
    private final Map<Identifier, TextureAtlasSprite> sprites = new HashMap<>();

    public TextureAtlasSprite getSprite(Identifier name) {
        // Any unseen name takes the next grid cell in request order, where the game returns its
        // missing sprite: the third name (i = 2) spans u 2/256 to 3/256 and v 0 to 1/256.
        return sprites.computeIfAbsent(name, n -> {
            int i = sprites.size();
            float u = (i % GRID) / (float) GRID, v = (i / GRID) / (float) GRID;
            return new TextureAtlasSprite(n, u, u + 1f / GRID, v, v + 1f / GRID);
        });
    }
}
