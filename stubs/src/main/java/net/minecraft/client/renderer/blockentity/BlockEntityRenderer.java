// Stand-in for Minecraft (net.minecraft.client.renderer.blockentity.BlockEntityRenderer): draws straight into the buffers, no render states.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;

public interface BlockEntityRenderer<T extends BlockEntity> {
    void submit(T blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light, int overlay);

    default AABB getRenderBoundingBox(T blockEntity) {
        return new AABB(blockEntity.getBlockPos());
    }
}
