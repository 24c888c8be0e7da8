package dalvevio.malisisdoorsrevived.menu;

import dalvevio.malisisdoorsrevived.blockentity.DoorFactoryBlockEntity;
import dalvevio.malisisdoorsrevived.registry.ModMenus;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

/**
 * Menu of the door factory: the five factory slots, laid out for DoorFactoryScreen's 204 x 226 panel, then the
 * player inventory. The material slots only work in create mode and the door slot only in edit mode.
 */
public class DoorFactoryMenu extends AbstractContainerMenu {
    private static final int FACTORY_SLOTS = 5;
    private static final int INVENTORY_END = FACTORY_SLOTS + 36;

    /** Null on the client, where buttons are only sent to the server. */
    private final @Nullable DoorFactoryBlockEntity factory;
    private final ContainerData data;

    public DoorFactoryMenu(int containerId, Inventory inventory, DoorFactoryBlockEntity factory, ContainerData data) {
        this(containerId, inventory, factory, factory.getInventory(), data);
    }

    /** The client side: the factory's slots are found from the position the server sent; its settings arrive as data. */
    public DoorFactoryMenu(int containerId, Inventory inventory, RegistryFriendlyByteBuf extraData) {
        this(containerId, inventory, null, inventory.player.level().getBlockEntity(extraData.readBlockPos()) instanceof DoorFactoryBlockEntity f
                ? f.getInventory() : new SimpleContainer(FACTORY_SLOTS), new SimpleContainerData(DoorFactoryBlockEntity.DATA_COUNT));
    }

    private DoorFactoryMenu(int containerId, Inventory inventory, @Nullable DoorFactoryBlockEntity factory, Container container, ContainerData data) {
        super(ModMenus.DOOR_FACTORY.get(), containerId);
        this.factory = factory;
        this.data = data;
        // Each material sits under its label (frame, top, bottom); the door to edit takes the top one's place.
        addSlot(new ModeSlot(container, DoorFactoryBlockEntity.FRAME_SLOT, 8, 30, true));
        addSlot(new ModeSlot(container, DoorFactoryBlockEntity.TOP_SLOT, 8, 62, true));
        addSlot(new ModeSlot(container, DoorFactoryBlockEntity.BOTTOM_SLOT, 8, 94, true));
        addSlot(new ModeSlot(container, DoorFactoryBlockEntity.EDIT_SLOT, 8, 62, false));
        // The result is only taken out, never put in.
        addSlot(new Slot(container, DoorFactoryBlockEntity.OUTPUT_SLOT, 180, 122) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }
        });
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) addSlot(new Slot(inventory, 9 + row * 9 + col, 22 + col * 18, 144 + row * 18));
        }
        for (int col = 0; col < 9; col++) addSlot(new Slot(inventory, col, 22 + col * 18, 202));
        addDataSlots(data);
    }

    public int getData(int index) {
        return data.get(index);
    }

    public boolean isCreateMode() {
        return getData(DoorFactoryBlockEntity.DATA_CREATE) != 0;
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        return factory != null && factory.handleButton(id, player);
    }

    /** Factory slots go to the player inventory; inventory stacks go to the slots of the current mode. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack moved = stack.copy();
        boolean done = index < FACTORY_SLOTS ? moveItemStackTo(stack, FACTORY_SLOTS, INVENTORY_END, true)
                : isCreateMode() ? moveItemStackTo(stack, DoorFactoryBlockEntity.FRAME_SLOT, DoorFactoryBlockEntity.EDIT_SLOT, false)
                : moveItemStackTo(stack, DoorFactoryBlockEntity.EDIT_SLOT, DoorFactoryBlockEntity.OUTPUT_SLOT, false);
        if (!done) return ItemStack.EMPTY;
        if (stack.isEmpty()) slot.set(ItemStack.EMPTY);
        else slot.setChanged();
        return moved;
    }

    @Override
    public boolean stillValid(Player player) {
        return factory == null || Container.stillValidBlockEntity(factory, player);
    }

    /** A factory slot used in one mode only: materials in create mode, the door in edit mode. */
    private class ModeSlot extends Slot {
        private final boolean createMode;

        ModeSlot(Container container, int slot, int x, int y, boolean createMode) {
            super(container, slot, x, y);
            this.createMode = createMode;
        }

        @Override
        public boolean isActive() {
            return isCreateMode() == createMode;
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            return createMode ? DoorFactoryBlockEntity.isMaterial(stack) : DoorFactoryBlockEntity.isEditableDoor(stack);
        }
    }
}
