/*
 * Places custom doors as two-block-tall items and lists their materials in the tooltip. The frame,
 * top and bottom block names come from the stack's DOOR_MATERIALS component, with
 * DoorMaterials.DEFAULT used when it is absent. The shared settings lines from DoorItemTooltips
 * follow.
 */
package dalvevio.malisisdoorsrevived.item;

import java.util.function.Consumer;

import dalvevio.malisisdoorsrevived.door.DoorMaterials;
import dalvevio.malisisdoorsrevived.registry.ModDataComponents;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.DoubleHighBlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.block.Block;

public class CustomDoorItem extends DoubleHighBlockItem {
    public CustomDoorItem(Block block, Properties properties) {
        super(block, properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        // A stack without the component still shows all three material lines, naming the default
        // materials.
        DoorMaterials materials = stack.getOrDefault(ModDataComponents.DOOR_MATERIALS.get(), DoorMaterials.DEFAULT);
        tooltip.accept(Component.translatable("item.malisisdoors.custom_door.frame",
                materials.frame().getBlock().getName()).withStyle(ChatFormatting.GRAY));
        tooltip.accept(Component.translatable("item.malisisdoors.custom_door.top",
                materials.top().getBlock().getName()).withStyle(ChatFormatting.GRAY));
        tooltip.accept(Component.translatable("item.malisisdoors.custom_door.bottom",
                materials.bottom().getBlock().getName()).withStyle(ChatFormatting.GRAY));
        // Added after the material lines. It contributes nothing when the stack has no
        // DOOR_SETTINGS.
        DoorItemTooltips.appendSettings(stack, tooltip);
    }
}
