// Stand-in for Minecraft (net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider).
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(Context context);

    /**
     * Empty here, unlike the game's context, which carries render resources.
     */
    record Context() {}
}
