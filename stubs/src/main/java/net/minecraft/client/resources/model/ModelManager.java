// Stand-in for Minecraft (net.minecraft.client.resources.model.ModelManager): the block atlas and the baked block models.
package net.minecraft.client.resources.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.ModelEvent;

public class ModelManager {
    private final TextureAtlas blockAtlas = new TextureAtlas();
    private Map<BlockState, BlockStateModel> blockModels = new HashMap<>();

    /** Bakes every block state, then lets mods change the result before it is used. */
    public void reload() {
        ModelBakery.BakingResult result = ModelBakery.bakeAll(blockAtlas);
        ModLoader.postEvent(new ModelEvent.ModifyBakingResult(result));
        blockModels = result.blockStateModels();
    }

    public TextureAtlas getBlockAtlas() {
        return blockAtlas;
    }

    public BlockStateModel getBlockModel(BlockState state) {
        // States of blocks registered after the bake are baked on first use.
        return blockModels.computeIfAbsent(state, s -> ModelBakery.bake(s, blockAtlas));
    }
}
