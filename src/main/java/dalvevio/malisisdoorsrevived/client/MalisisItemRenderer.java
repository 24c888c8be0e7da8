/*
 * Draws the 3D item form of a stack by testing which item it is and taking the first branch that
 * matches. Each branch shifts and scales the pose, then draws either two custom door halves or one
 * OBJ model textured with a block-atlas sprite. A stack that matches no branch draws nothing.
 */
package dalvevio.malisisdoorsrevived.client;

import com.mojang.blaze3d.vertex.PoseStack;

import dalvevio.malisiscorerevived.client.model.ObjModelCache;
import dalvevio.malisiscorerevived.client.render.RenderUtils;
import dalvevio.malisisdoorsrevived.MalisisDoors;
import dalvevio.malisisdoorsrevived.client.renderer.DoorRenderer;
import dalvevio.malisisdoorsrevived.door.DoorMaterials;
import dalvevio.malisisdoorsrevived.registry.ModBlocks;
import dalvevio.malisisdoorsrevived.registry.ModDataComponents;
import dalvevio.malisisdoorsrevived.registry.ModItems;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemStack;

/**
 * Draws the item models of custom doors, vertical hatches, hi-tech doors and rusty hatch handles.
 */
public class MalisisItemRenderer
{
    public static void render(ItemStack stack, PoseStack poseStack, MultiBufferSource buffer, int light, int overlay)
    {
        // Paired with the pop at the end, so every transform below is undone before returning to
        // the caller.
        poseStack.pushPose();

        if (stack.is(ModItems.CUSTOM_DOOR.get()))
        {
            // A stack without a DOOR_MATERIALS component is drawn with DoorMaterials.DEFAULT.
            DoorMaterials materials = stack.getOrDefault(ModDataComponents.DOOR_MATERIALS.get(), DoorMaterials.DEFAULT);
            centerDoor(poseStack);
            DoorRenderer.renderCustomDoorHalf(poseStack, buffer, materials, false, null, null, light, overlay, 1.0f);
            DoorRenderer.renderCustomDoorHalf(poseStack, buffer, materials, true, null, null, light, overlay, 1.0f);
        }
        else if (stack.is(ModBlocks.VERTICAL_HATCH.get().asItem()))
        {
            centerDoor(poseStack);
            ObjModelCache.get(MalisisDoors.id("models/vertical_hatch.obj"))
                    .render(poseStack.last(), buffer.getBuffer(RenderUtils.blockAtlasType(false)),
                            RenderUtils.getBlockSprite(MalisisDoors.id("block/vertical_hatch")), -1, light, overlay);
        }
        else if (stack.is(ModItems.HITECH_DOOR.get()))
        {
            // A model x maps to 0.5 + (x − 0.5)/3. A model spanning 0..1 therefore lands at about
            // 0.333..0.667, centred on the block and raised by 0.2.
            poseStack.translate(0.5F, 0.2F, 0.5F);
            poseStack.scale(0.33333334F, 0.33333334F, 0.33333334F);
            poseStack.translate(-0.5F, 0, -0.5F);
            ObjModelCache.get(MalisisDoors.id("models/hitechdoor.obj"))
                    .render(poseStack.last(), buffer.getBuffer(RenderUtils.blockAtlasType(true)),
                            RenderUtils.getBlockSprite(MalisisDoors.id("block/hitechdoor")), -1, light, overlay);
        }
        else if (stack.is(ModItems.RUSTY_HANDLE.get()))
        {
            // A model x maps to 0.5 + 1.5·(x − 1). Model x = 1 lands on the block centre 0.5, and
            // y maps to 0.4 + 1.5·y.
            poseStack.translate(0.5F, 0.4F, 0.5F);
            poseStack.scale(1.5f, 1.5f, 1.5f);
            poseStack.translate(-1, 0, -1);
            ObjModelCache.get(MalisisDoors.id("models/rusty_hatch.obj"))
                    .render(poseStack.last(), buffer.getBuffer(RenderUtils.blockAtlasType(false)),
                            RenderUtils.getBlockSprite(MalisisDoors.id("block/rusty_hatch_handle")), -1, light, overlay,
                            "handle");
        }

        poseStack.popPose();
    }

    /**
     * Halves the model about the centre, so x 0..1 becomes 0.25..0.75. The z shift places model z
     * = 0.09375 at 0.5, because 0.5 + 0.5·(0.09375 − 0.09375) = 0.5. Both door-shaped items are
     * drawn through this.
     */
    private static void centerDoor(PoseStack poseStack)
    {
        poseStack.translate(0.5F, 0.0F, 0.5F);
        poseStack.scale(0.5F, 0.5F, 0.5F);
        poseStack.translate(-0.5F, 0, -0.09375f);
    }
}
