// Stand-in for Minecraft (net.minecraft.client.renderer.block.dispatch.BlockStateModel): plain data, a block state's quads.
package net.minecraft.client.renderer.block.dispatch;

import java.util.List;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.geometry.BakedQuad;

public record BlockStateModel(List<BakedQuad> quads, TextureAtlasSprite particleIcon) {}
