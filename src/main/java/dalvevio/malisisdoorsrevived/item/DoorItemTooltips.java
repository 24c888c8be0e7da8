/*
 * Turns the DOOR_SETTINGS component on a stack into tooltip lines. The order is fixed: movement,
 * sound, opening time, an optional auto-close time, redstone behaviour, then optional proximity
 * and single-door notes.
 */
package dalvevio.malisisdoorsrevived.item;

import java.util.function.Consumer;

import dalvevio.malisisdoorsrevived.door.DoorSettings;
import dalvevio.malisisdoorsrevived.registry.ModDataComponents;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class DoorItemTooltips {
    public static void appendSettings(ItemStack stack, Consumer<Component> tooltip) {
        DoorSettings settings = stack.get(ModDataComponents.DOOR_SETTINGS.get());
        // A stack with no settings component gets no lines at all, not default values.
        if (settings == null) return;
        // The movement and sound values are appended in string form to a key prefix. So each
        // possible value needs its own lang entry; for example, movement X looks up
        // malisisdoors.movement.X.
        tooltip.accept(Component.translatable("malisisdoors.tooltip.movement",
                Component.translatable("malisisdoors.movement." + settings.movement()))
                .withStyle(ChatFormatting.DARK_AQUA));
        tooltip.accept(Component.translatable("malisisdoors.tooltip.sound",
                Component.translatable("malisisdoors.sound." + settings.sound()))
                .withStyle(ChatFormatting.DARK_AQUA));
        tooltip.accept(Component.translatable("malisisdoors.tooltip.opening_time",
                settings.openingTime()).withStyle(ChatFormatting.DARK_AQUA));
        // An auto-close time of zero or less is left out of the tooltip.
        if (settings.autoCloseTime() > 0) {
            tooltip.accept(Component.translatable("malisisdoors.tooltip.auto_close_time",
                    settings.autoCloseTime()).withStyle(ChatFormatting.DARK_AQUA));
        }
        tooltip.accept(Component.translatable(settings.redstoneBehavior().getTranslationKey())
                .withStyle(ChatFormatting.DARK_AQUA));
        if (settings.proximityDetection()) {
            tooltip.accept(Component.translatable("malisisdoors.tooltip.proximity")
                    .withStyle(ChatFormatting.DARK_AQUA));
        }
        // Only single doors get a note; double doors add nothing here.
        if (!settings.doubleDoor()) {
            tooltip.accept(Component.translatable("malisisdoors.tooltip.single_door")
                    .withStyle(ChatFormatting.DARK_AQUA));
        }
    }
}
