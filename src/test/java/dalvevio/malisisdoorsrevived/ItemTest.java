/*
 * Tests the text items show in their tooltips and the contents of the mod's creative tab. Tooltip
 * lines are compared as strings that show each translation key followed by its arguments, with the
 * item's name line left out. Each test builds a TestWorld first and then works on item stacks and
 * the tab directly.
 */
package dalvevio.malisisdoorsrevived;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import dalvevio.malisisdoorsrevived.door.DoorMaterials;
import dalvevio.malisisdoorsrevived.door.DoorSettings;
import dalvevio.malisisdoorsrevived.door.RedstoneBehavior;
import dalvevio.malisisdoorsrevived.item.ForcefieldItem;
import dalvevio.malisisdoorsrevived.registry.ModBlocks;
import dalvevio.malisisdoorsrevived.registry.ModCreativeTabs;
import dalvevio.malisisdoorsrevived.registry.ModDataComponents;
import dalvevio.malisisdoorsrevived.registry.ModItems;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class ItemTest {
    private static List<String> tooltip(ItemStack stack) {
        // skip(1) drops the first line, the item's name, so only the added lines are compared; no
        // player is passed.
        return stack.getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL).stream().skip(1).map(Component::getString).toList();
    }

    @Test
    void J16_tooltipsListMaterialsSettingsFrameAndEnergy() {
        // The world is created only for its setup and is not used afterwards.
        new TestWorld();
        ItemStack custom = new ItemStack(ModItems.CUSTOM_DOOR.get());
        custom.set(ModDataComponents.DOOR_MATERIALS.get(), new DoorMaterials(Blocks.STONE.defaultBlockState(),
                Blocks.GLASS.defaultBlockState(), Blocks.OAK_PLANKS.defaultBlockState()));
        // The lines come out frame, top, bottom, matching the order of the three states given to
        // DoorMaterials (stone, glass, oak planks).
        assertEquals(List.of("item.malisisdoors.custom_door.frame block.minecraft.stone", "item.malisisdoors.custom_door.top block.minecraft.glass",
                "item.malisisdoors.custom_door.bottom block.minecraft.oak_planks"), tooltip(custom));

        ItemStack editable = new ItemStack(ModBlocks.JAIL_DOOR.get().asItem());
        editable.set(ModDataComponents.DOOR_SETTINGS.get(), new DoorSettings("curtain", "silent_door", 20, 40,
                RedstoneBehavior.HAND_ONLY, false, true));
        // Each setting gets its own line in field order; the redstone behaviour line is its bare
        // key with no tooltip prefix, and the two flags show only as key lines.
        assertEquals(List.of("malisisdoors.tooltip.movement malisisdoors.movement.curtain", "malisisdoors.tooltip.sound malisisdoors.sound.silent_door",
                "malisisdoors.tooltip.opening_time 20", "malisisdoors.tooltip.auto_close_time 40", "malisisdoors.redstone_behavior.hand_only",
                "malisisdoors.tooltip.proximity", "malisisdoors.tooltip.single_door"), tooltip(editable));

        ItemStack carriage = new ItemStack(ModItems.CARRIAGE_DOOR.get());
        // A carriage door with no frame state adds no lines at all.
        assertEquals(List.of(), tooltip(carriage));
        carriage.set(ModDataComponents.FRAME_STATE.get(), Blocks.COBBLESTONE.defaultBlockState());
        assertEquals(List.of("item.malisisdoors.big_door.frame block.minecraft.cobblestone"), tooltip(carriage));

        ItemStack controller = new ItemStack(ModItems.FORCEFIELD_CONTROLLER.get());
        ForcefieldItem.setEnergy(controller, 1500);
        // Only the first line is checked: the energy line with the stored 1500 and a second value
        // of 2000.
        assertEquals("item.malisisdoors.forcefield_controller.energy 1500 2000", tooltip(controller).getFirst());
    }

    @Test
    void J17_creativeTabListsEveryTabItemThenThePresetCustomDoor() {
        new TestWorld();
        CreativeModeTab tab = ModCreativeTabs.MALISIS_DOORS.get();
        // The tab's contents exist only after buildContents, so it runs before getDisplayItems.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        List<ItemStack> items = tab.getDisplayItems();
        // The tab holds every TAB_ITEMS entry in the same order, plus exactly one extra stack at
        // the end.
        assertEquals(ModItems.TAB_ITEMS.size() + 1, items.size());
        for (int i = 0; i < ModItems.TAB_ITEMS.size(); i++) assertEquals(ModItems.TAB_ITEMS.get(i).get(), items.get(i).getItem());
        ItemStack custom = items.getLast();
        assertEquals(ModItems.CUSTOM_DOOR.get(), custom.getItem());
        assertEquals(Blocks.DARK_OAK_PLANKS.defaultBlockState(), custom.get(ModDataComponents.DOOR_MATERIALS.get()).frame());
        // The preset is the only custom door stack in the tab, so TAB_ITEMS has no plain custom
        // door of its own.
        assertTrue(items.stream().noneMatch(s -> s != custom && s.is(ModItems.CUSTOM_DOOR.get())));
    }
}
