// Stand-in for Minecraft (net.minecraft.client.renderer.special.SpecialModelRenderer): draws straight into the buffers.
package net.minecraft.client.renderer.special;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.serialization.MapCodec;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

public interface SpecialModelRenderer<T> {
    void submit(@Nullable T argument, PoseStack poseStack, MultiBufferSource buffer, int light, int overlay);

    @Nullable T extractArgument(ItemStack stack);

    interface Unbaked {
        /**
         * Takes no baking context here, unlike the game's bake.
         */
        @Nullable SpecialModelRenderer<?> bake();

        MapCodec<? extends Unbaked> type();
    }
}
