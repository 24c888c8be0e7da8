package dalvevio.malisisdoorsrevived.client.item;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.serialization.MapCodec;

import dalvevio.malisisdoorsrevived.client.MalisisItemRenderer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

/**
 * Special item renderer registered as "malisisdoors:item". The item models of the custom door,
 * vertical hatch, hi-tech door and rusty handle name it, and it hands the stack to
 * {@link MalisisItemRenderer}, which picks the drawing for that item.
 */
public class MalisisItemSpecialRenderer implements SpecialModelRenderer<ItemStack> {

    @Override
    public void submit(@Nullable ItemStack stack, PoseStack poseStack, MultiBufferSource buffer, int light, int overlay) {
        // Without a stack there is nothing to choose a drawing for.
        if (stack != null) {
            MalisisItemRenderer.render(stack, poseStack, buffer, light, overlay);
        }
    }

    @Override
    public ItemStack extractArgument(ItemStack stack) {
        // The whole stack is the argument: the drawing depends on its item and, for custom doors,
        // on its materials component.
        return stack;
    }

    /**
     * The unbaked form named in item model definitions. It has no settings, so the definition
     * carries only the type and the codec is a unit codec.
     */
    public record Unbaked() implements SpecialModelRenderer.Unbaked {

        public static final MapCodec<Unbaked> CODEC = MapCodec.unit(new Unbaked());

        @Override
        public SpecialModelRenderer<?> bake() {
            return new MalisisItemSpecialRenderer();
        }

        @Override
        public MapCodec<Unbaked> type() {
            return CODEC;
        }
    }
}
