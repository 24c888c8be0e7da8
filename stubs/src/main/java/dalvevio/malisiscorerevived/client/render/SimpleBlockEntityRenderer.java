// Replacement of MalisisCore: written from the callers in MalisisDoors.
package dalvevio.malisiscorerevived.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;

/** A block entity renderer that draws the block entity directly with the pose stack and buffers it is given. */
public abstract class SimpleBlockEntityRenderer<T extends BlockEntity> implements BlockEntityRenderer<T> {
    @Override
    public final void submit(T blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light, int overlay) {
        render(blockEntity, partialTick, poseStack, buffer, light, overlay);
    }

    protected abstract void render(T blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light, int overlay);
}
