package dalvevio.malisisdoorsrevived.item;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.DoubleHighBlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.block.Block;

/**
 * The item of a door the door factory can edit. The settings it carries (DOOR_SETTINGS) go to the
 * door placed from it, and its tooltip lists them.
 */
public class EditableDoorItem extends DoubleHighBlockItem {
    public EditableDoorItem(Block block, Properties properties) {
        super(block, properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        DoorItemTooltips.appendSettings(stack, tooltip);
    }
}
