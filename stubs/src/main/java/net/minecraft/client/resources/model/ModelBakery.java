// Stand-in for Minecraft (net.minecraft.client.resources.model.ModelBakery): bakes each block state as boxes of its shape.
package net.minecraft.client.resources.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.EmptyBlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class ModelBakery {
    private static final float[] FULL = {0, 0, 1, 1};

    public record BakingResult(Map<BlockState, BlockStateModel> blockStateModels) {}

    public static BakingResult bakeAll(TextureAtlas atlas) {
        Map<BlockState, BlockStateModel> models = new HashMap<>();
        BuiltInRegistries.BLOCK.stream().forEach(block -> block.getStateDefinition().getPossibleStates()
                .forEach(state -> models.put(state, bake(state, atlas))));
        return new BakingResult(models);
    }

    /** Every face of every box of the state's shape, textured with the whole "<ns>:block/<path>" sprite. */
    public static BlockStateModel bake(BlockState state, TextureAtlas atlas) {
        TextureAtlasSprite sprite = atlas.getSprite(BuiltInRegistries.BLOCK.getKey(state.getBlock()).withPrefix("block/"));
        List<BakedQuad> quads = new ArrayList<>();
        // The geometry comes from the block's shape at the origin, six quads per box, whereas the
        // game reads block models from resource files.
        for (AABB box : state.getShape(EmptyBlockGetter.INSTANCE, BlockPos.ZERO).toAabbs())
            for (Direction side : Direction.values())
                quads.add(BakedQuad.ofFace(box, side, sprite, FULL, 0));
        return new BlockStateModel(quads, sprite);
    }
}
