// Stand-in for Minecraft (net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher): the renderer per block entity type.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

import org.jspecify.annotations.Nullable;

public class BlockEntityRenderDispatcher {
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new HashMap<>();

    /**
     * The renderer is built at once with an empty context, and a later call for the same type
     * replaces it, whereas the game creates renderers from registered providers on resource
     * reload.
     */
    public <T extends BlockEntity> void register(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) {
        renderers.put(type, provider.create(new BlockEntityRendererProvider.Context()));
    }

    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> @Nullable BlockEntityRenderer<T> getRenderer(T blockEntity) {
        return (BlockEntityRenderer<T>) renderers.get(blockEntity.getType());
    }

    /** Draws the block entity with the light at its position; false when its type has no renderer. */
    public <T extends BlockEntity> boolean render(T blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource buffer) {
        BlockEntityRenderer<T> renderer = getRenderer(blockEntity);
        if (renderer == null) return false;
        Level level = blockEntity.getLevel();
        int light = level != null ? LevelRenderer.getLightCoords(level, blockEntity.getBlockPos()) : 15 << 20 | 15 << 4;
        renderer.submit(blockEntity, partialTick, poseStack, buffer, light, OverlayTexture.NO_OVERLAY);
        return true;
    }
}
