/*
 * Drives the door factory the way a player does: it places the factory, opens its menu with a use,
 * drops stacks into slots by clicking while carrying them, and presses menu buttons by id. The
 * tests cover creating a custom door from the frame, top and bottom materials, and editing the
 * settings of existing doors. They also cover saving and reloading the block entity, dropping its
 * contents when it is broken, which slots accept what in each mode, and refusing to create when a
 * material or room in the output is missing. `open` must be called first in each test, since it
 * places the factory and returns the menu that `put` and the button clicks work on.
 */
package dalvevio.malisisdoorsrevived;

import static dalvevio.malisisdoorsrevived.blockentity.DoorFactoryBlockEntity.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dalvevio.malisisdoorsrevived.blockentity.DoorFactoryBlockEntity;
import dalvevio.malisisdoorsrevived.door.DoorMaterials;
import dalvevio.malisisdoorsrevived.door.DoorSettings;
import dalvevio.malisisdoorsrevived.door.RedstoneBehavior;
import dalvevio.malisisdoorsrevived.menu.DoorFactoryMenu;
import dalvevio.malisisdoorsrevived.registry.ModBlocks;
import dalvevio.malisisdoorsrevived.registry.ModDataComponents;
import dalvevio.malisisdoorsrevived.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class DoorFactoryTest {
    private final TestWorld world = new TestWorld();
    private final BlockPos pos = new BlockPos(0, 1, 0);
    /**
     * The player stands two blocks north of the factory, facing south toward it.
     */
    private final ServerPlayer player = world.player(new BlockPos(0, 1, -2), Direction.SOUTH);

    private DoorFactoryMenu open() {
        world.place(player, ModItems.DOOR_FACTORY.get(), pos);
        world.use(player, pos, Direction.NORTH);
        // `assertInstanceOf` both checks the open menu's type and returns it already cast.
        return assertInstanceOf(DoorFactoryMenu.class, player.containerMenu);
    }

    /** Puts the stack in the slot as a player does: carried, then clicked in. */
    private void put(DoorFactoryMenu menu, int slot, ItemStack stack) {
        menu.setCarried(stack);
        // A left PICKUP click on a slot with a carried stack puts the stack in. Putting
        // `ItemStack.EMPTY` instead picks up what the slot holds.
        menu.clicked(slot, 0, ClickType.PICKUP, player);
    }

    @Test
    void J10_factoryCreatesAndEditsDoorsKeepsItsSettingsAndDropsItsContents() {
        DoorFactoryMenu menu = open();
        // The factory was placed by a player facing south, and its front faces north, back toward
        // that player.
        assertEquals(Direction.NORTH, world.level.getBlockState(pos).getValue(net.minecraft.world.level.block.HorizontalDirectionalBlock.FACING));
        // Two planks are put in so that the single plank left after creating shows that one item
        // is used from each material slot.
        put(menu, FRAME_SLOT, new ItemStack(Items.OAK_PLANKS, 2));
        put(menu, TOP_SLOT, new ItemStack(Blocks.GLASS));
        put(menu, BOTTOM_SLOT, new ItemStack(Blocks.STONE));
        menu.clickMenuButton(player, BUTTON_NEXT_MOVEMENT);
        menu.clickMenuButton(player, BUTTON_MORE_OPENING);
        menu.clickMenuButton(player, BUTTON_CREATE);
        ItemStack door = menu.getSlot(OUTPUT_SLOT).getItem();
        assertEquals(ModItems.CUSTOM_DOOR.get(), door.getItem());
        // The materials component stores the frame, top and bottom default states in slot order.
        assertEquals(new DoorMaterials(Blocks.OAK_PLANKS.defaultBlockState(), Blocks.GLASS.defaultBlockState(), Blocks.STONE.defaultBlockState()),
                door.get(ModDataComponents.DOOR_MATERIALS.get()));
        // Pressing next-movement and more-opening once each changes the default settings into the
        // values checked here.
        assertEquals(new DoorSettings("sliding_door", "vanilla_door", 7, 0, RedstoneBehavior.STANDARD, true, false),
                door.get(ModDataComponents.DOOR_SETTINGS.get()));
        assertEquals(1, menu.getSlot(FRAME_SLOT).getItem().getCount());
        assertTrue(menu.getSlot(TOP_SLOT).getItem().isEmpty());

        // The player takes the door; edit mode then rewrites the settings of a door put in the door slot.
        put(menu, OUTPUT_SLOT, ItemStack.EMPTY);
        assertEquals(door, menu.getCarried());
        menu.clickMenuButton(player, BUTTON_MODE);
        assertFalse(menu.isCreateMode());
        // The whole stack of three jail doors is edited at once and moved into the output. The
        // drop check at the end of the test depends on that stack.
        put(menu, EDIT_SLOT, new ItemStack(ModBlocks.JAIL_DOOR.get().asItem(), 3));
        menu.clickMenuButton(player, BUTTON_REDSTONE);
        menu.clickMenuButton(player, BUTTON_CREATE);
        assertTrue(menu.getSlot(EDIT_SLOT).getItem().isEmpty());
        assertEquals(RedstoneBehavior.REDSTONE_ONLY, menu.getSlot(OUTPUT_SLOT).getItem().get(ModDataComponents.DOOR_SETTINGS.get()).redstoneBehavior());

        DoorFactoryBlockEntity factory = world.blockEntity(pos, DoorFactoryBlockEntity.class);
        // Saving with full metadata and loading through `loadStatic` builds a new block entity
        // from the saved data. This shows the settings, the mode and the inventory all survive
        // saving.
        BlockEntity loaded = BlockEntity.loadStatic(pos, factory.getBlockState(), factory.saveWithFullMetadata(world.level.registryAccess()), world.level.registryAccess());
        DoorFactoryBlockEntity reloaded = assertInstanceOf(DoorFactoryBlockEntity.class, loaded);
        assertEquals(factory.getSettings(), reloaded.getSettings());
        assertFalse(reloaded.isCreateMode());
        assertEquals(menu.getSlot(OUTPUT_SLOT).getItem(), reloaded.getInventory().getItem(OUTPUT_SLOT));

        // Breaking the factory must drop what its inventory holds, which includes the edited stack
        // of three jail doors.
        player.gameMode.destroyBlock(pos);
        assertTrue(world.level.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(1)).stream()
                .anyMatch(e -> e.getItem().is(ModBlocks.JAIL_DOOR.get().asItem()) && e.getItem().getCount() == 3));
    }

    @Test
    void slotsTakeOnlyWhatTheirModeUsesAndTheOutputTakesNothing() {
        DoorFactoryMenu menu = open();
        // In create mode only the material slots are active, and the edit slot stays off until the
        // mode button is pressed.
        assertTrue(menu.getSlot(FRAME_SLOT).isActive());
        assertFalse(menu.getSlot(EDIT_SLOT).isActive());
        // Material slots refuse items that are not usable materials, honeycomb and doors among
        // them. The edit slot refuses plain blocks, and the output refuses everything.
        assertFalse(menu.getSlot(FRAME_SLOT).mayPlace(new ItemStack(Items.HONEYCOMB)));
        assertFalse(menu.getSlot(FRAME_SLOT).mayPlace(new ItemStack(ModBlocks.JAIL_DOOR.get().asItem())));
        assertFalse(menu.getSlot(EDIT_SLOT).mayPlace(new ItemStack(Blocks.STONE)));
        assertFalse(menu.getSlot(OUTPUT_SLOT).mayPlace(new ItemStack(Blocks.STONE)));
        // Even a real click carrying stone leaves the output empty, not just the `mayPlace` check.
        put(menu, OUTPUT_SLOT, new ItemStack(Blocks.STONE));
        assertTrue(menu.getSlot(OUTPUT_SLOT).getItem().isEmpty());

        // Shift-click sends inventory stacks to the slots of the current mode.
        player.getInventory().setItem(9, new ItemStack(Blocks.GLASS));
        // The test treats menu slot 5 as showing inventory slot 9 and menu slot 6 as showing slot
        // 10. A shift-click then routes the stack to a slot of the current mode.
        menu.clicked(5, 0, ClickType.QUICK_MOVE, player);
        assertEquals(Blocks.GLASS.asItem(), menu.getSlot(FRAME_SLOT).getItem().getItem());
        menu.clickMenuButton(player, BUTTON_MODE);
        player.getInventory().setItem(10, new ItemStack(ModBlocks.JAIL_DOOR.get().asItem()));
        menu.clicked(6, 0, ClickType.QUICK_MOVE, player);
        assertEquals(ModBlocks.JAIL_DOOR.get().asItem(), menu.getSlot(EDIT_SLOT).getItem().getItem());
        assertFalse(menu.getSlot(FRAME_SLOT).isActive());
    }

    @Test
    void createNeedsEveryMaterialAndRoomInTheOutput() {
        DoorFactoryMenu menu = open();
        put(menu, FRAME_SLOT, new ItemStack(Blocks.STONE));
        put(menu, TOP_SLOT, new ItemStack(Blocks.STONE));
        // With the bottom material missing, nothing is made and the frame keeps its item.
        menu.clickMenuButton(player, BUTTON_CREATE);
        assertTrue(menu.getSlot(OUTPUT_SLOT).getItem().isEmpty());
        assertEquals(1, menu.getSlot(FRAME_SLOT).getItem().getCount());

        // An output slot holding something else refuses the door, and nothing is used up.
        put(menu, BOTTOM_SLOT, new ItemStack(Blocks.STONE));
        // The output is filled directly through the block entity's inventory, which bypasses the
        // output slot's refusal. The menu shows the same inventory.
        world.blockEntity(pos, DoorFactoryBlockEntity.class).getInventory().setItem(OUTPUT_SLOT, new ItemStack(Blocks.GLASS));
        menu.clickMenuButton(player, BUTTON_CREATE);
        assertEquals(Blocks.GLASS.asItem(), menu.getSlot(OUTPUT_SLOT).getItem().getItem());
        // The refused create leaves every material in place, the bottom stone included.
        assertEquals(1, menu.getSlot(BOTTOM_SLOT).getItem().getCount());
    }
}
