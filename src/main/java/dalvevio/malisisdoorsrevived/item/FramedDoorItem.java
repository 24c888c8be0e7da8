/*
 * Item form of a framed door block that names its frame material in the tooltip. The name comes
 * from the block of the BlockState held in the FRAME_STATE component. Stacks without that
 * component show no extra line.
 */
package dalvevio.malisisdoorsrevived.item;

import java.util.function.Consumer;

import dalvevio.malisisdoorsrevived.registry.ModDataComponents;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class FramedDoorItem extends BlockItem {
    public FramedDoorItem(Block block, Properties properties) {
        super(block, properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        BlockState frame = stack.get(ModDataComponents.FRAME_STATE.get());
        // Only the block's name is shown; the state's other properties are ignored.
        if (frame != null) {
            tooltip.accept(Component.translatable("item.malisisdoors.big_door.frame",
                    frame.getBlock().getName()).withStyle(ChatFormatting.GRAY));
        }
    }
}
