/*
 * Block entity for a door-building station: it holds a five-slot inventory and a set of door
 * settings, which its menu changes through button ids and reads through a ContainerData view of
 * plain ints. In create mode it turns three block-item materials (frame, top, bottom) into a
 * custom door item that carries those blocks and the current settings. In edit mode it copies the
 * door stack in the edit slot and replaces only its settings. The menu calls handleButton, and
 * BUTTON_CREATE leads to createDoor, which asks getExpectedOutput for the result, consumes the
 * inputs and merges the result into the output slot. Movement and sound are kept as indices into
 * DoorRegistry lists but saved by name, and the inventory is dropped when the block is removed.
 */
package dalvevio.malisisdoorsrevived.blockentity;

import java.util.List;

import dalvevio.malisisdoorsrevived.block.MalisisDoorBlock;
import dalvevio.malisisdoorsrevived.door.DoorMaterials;
import dalvevio.malisisdoorsrevived.door.DoorRegistry;
import dalvevio.malisisdoorsrevived.door.DoorSettings;
import dalvevio.malisisdoorsrevived.door.RedstoneBehavior;
import dalvevio.malisisdoorsrevived.menu.DoorFactoryMenu;
import dalvevio.malisisdoorsrevived.registry.ModBlockEntities;
import dalvevio.malisisdoorsrevived.registry.ModDataComponents;
import dalvevio.malisisdoorsrevived.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jspecify.annotations.Nullable;

public class DoorFactoryBlockEntity extends BlockEntity implements MenuProvider {
    /**
     * Slot indices: frame, top and bottom are read only in create mode, edit only in edit mode,
     * and output receives the finished door in both modes.
     */
    public static final int FRAME_SLOT = 0;
    public static final int TOP_SLOT = 1;
    public static final int BOTTOM_SLOT = 2;
    public static final int EDIT_SLOT = 3;
    public static final int OUTPUT_SLOT = 4;

    // Max opening time: 5 seconds
    public static final int MAX_OPENING_TIME = 100;
    // Max auto-close time: 30 seconds
    public static final int MAX_AUTO_CLOSE_TIME = 600;

    /**
     * Button ids that handleButton dispatches on; any other id makes it return false and change
     * nothing.
     */
    public static final int BUTTON_PREV_MOVEMENT = 0;
    public static final int BUTTON_NEXT_MOVEMENT = 1;
    public static final int BUTTON_PREV_SOUND = 2;
    public static final int BUTTON_NEXT_SOUND = 3;
    public static final int BUTTON_LESS_OPENING = 4;
    public static final int BUTTON_MORE_OPENING = 5;
    public static final int BUTTON_LESS_AUTOCLOSE = 6;
    public static final int BUTTON_MORE_AUTOCLOSE = 7;
    public static final int BUTTON_REDSTONE = 8;
    public static final int BUTTON_DOUBLE_DOOR = 9;
    public static final int BUTTON_PROXIMITY = 10;
    public static final int BUTTON_MODE = 11;
    public static final int BUTTON_CREATE = 12;

    /**
     * Indices into the ContainerData view; getCount returns DATA_COUNT, so it sets how many of
     * these values the view exposes.
     */
    public static final int DATA_MOVEMENT = 0;
    public static final int DATA_SOUND = 1;
    public static final int DATA_OPENING = 2;
    public static final int DATA_AUTOCLOSE = 3;
    public static final int DATA_REDSTONE = 4;
    public static final int DATA_DOUBLE_DOOR = 5;
    public static final int DATA_PROXIMITY = 6;
    public static final int DATA_CREATE = 7;
    public static final int DATA_COUNT = 8;

    /**
     * Overriding setChanged also marks the block entity dirty, so slot changes made through the
     * container are saved with it.
     */
    private final SimpleContainer inventory = new SimpleContainer(5) {
        @Override
        public void setChanged() {
            super.setChanged();
            DoorFactoryBlockEntity.this.setChanged();
        }
    };
    /**
     * movement and sound are indices into DoorRegistry.listMovements and listSounds; they can fall
     * outside the current lists, and getSettings clamps them. Times are in ticks, so the default
     * opening time of 6 is 0.3 seconds.
     */
    private int movement = 0;
    private int sound = 0;
    private int openingTime = 6;
    private int autoCloseTime = 0;
    private RedstoneBehavior redstoneBehavior = RedstoneBehavior.STANDARD;
    private boolean doubleDoor = true;
    private boolean proximityDetection = false;
    private boolean createMode = true;

    /**
     * Menu-facing view of the settings as ints: booleans become 1 or 0, and the redstone behavior
     * becomes its enum ordinal. Unknown indices read as 0 and are ignored on write.
     */
    private final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            return switch (index) {
                case DATA_MOVEMENT -> movement;
                case DATA_SOUND -> sound;
                case DATA_OPENING -> openingTime;
                case DATA_AUTOCLOSE -> autoCloseTime;
                case DATA_REDSTONE -> redstoneBehavior.ordinal();
                case DATA_DOUBLE_DOOR -> doubleDoor ? 1 : 0;
                case DATA_PROXIMITY -> proximityDetection ? 1 : 0;
                case DATA_CREATE -> createMode ? 1 : 0;
                default -> 0;
            };
        }

        @Override
        public void set(int index, int value) {
            switch (index) {
                case DATA_MOVEMENT -> movement = value;
                case DATA_SOUND -> sound = value;
                case DATA_OPENING -> openingTime = value;
                case DATA_AUTOCLOSE -> autoCloseTime = value;
                // A received ordinal is clamped into range, so -1 maps to the first constant and a
                // too-large value maps to the last one.
                case DATA_REDSTONE -> redstoneBehavior = RedstoneBehavior.values()[Mth.clamp(value, 0,
                        RedstoneBehavior.values().length - 1)];
                case DATA_DOUBLE_DOOR -> doubleDoor = value != 0;
                case DATA_PROXIMITY -> proximityDetection = value != 0;
                case DATA_CREATE -> createMode = value != 0;
            }
        }

        @Override
        public int getCount() {
            return DATA_COUNT;
        }
    };

    /**
     * If no sound named vanilla_door is registered, indexOf returns -1 and Math.max turns it into
     * index 0.
     */
    public DoorFactoryBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.DOOR_FACTORY.get(), pos, state);
        // Default sound is the vanilla door sound rather than the first one.
        sound = Math.max(0, DoorRegistry.listSounds().indexOf("vanilla_door"));
    }

    public SimpleContainer getInventory() {
        return inventory;
    }

    public ContainerData getData() {
        return data;
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.malisisdoors.door_factory");
    }

    /**
     * The menu gets this entity and the same data object, so server-side button presses change the
     * very fields the menu reads.
     */
    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new DoorFactoryMenu(containerId, playerInventory, this, data);
    }

    /** The door settings currently configured in the factory UI. */
    public DoorSettings getSettings() {
        List<String> movements = DoorRegistry.listMovements();
        List<String> sounds = DoorRegistry.listSounds();
        // Stale indices are clamped to the list ends; for example, movement 7 with only 3
        // registered movements picks index 2.
        return new DoorSettings(
                movements.get(Mth.clamp(movement, 0, movements.size() - 1)),
                sounds.get(Mth.clamp(sound, 0, sounds.size() - 1)),
                openingTime,
                autoCloseTime,
                redstoneBehavior,
                doubleDoor,
                proximityDetection);
    }

    /**
     * Handles a UI button press from the matching server menu.
     * 
     * @param button the button id (one of the {@code BUTTON_*} constants)
     * @param player the player who pressed the button (shift enables larger steps)
     * @return true if the button was recognized
     */
    public boolean handleButton(int button, Player player) {
        // The list sizes are read on each press, so cycling wraps around whatever the registry
        // holds now.
        int movements = DoorRegistry.listMovements().size();
        int sounds = DoorRegistry.listSounds().size();
        // Holding shift makes each press move ten times as far.
        int step = player.isShiftKeyDown() ? 10 : 1;
        switch (button) {
            // floorMod wraps in both directions; for example, stepping back from movement 0 with 4
            // movements gives 3.
            case BUTTON_PREV_MOVEMENT -> movement = Math.floorMod(movement - 1, movements);
            case BUTTON_NEXT_MOVEMENT -> movement = Math.floorMod(movement + 1, movements);
            case BUTTON_PREV_SOUND -> sound = Math.floorMod(sound - 1, sounds);
            case BUTTON_NEXT_SOUND -> sound = Math.floorMod(sound + 1, sounds);
            // Opening time stays within 1 to 100 ticks; 95 plus a shift step of 10 gives 100, not
            // 105.
            case BUTTON_LESS_OPENING -> openingTime = Mth.clamp(openingTime - step, 1, MAX_OPENING_TIME);
            case BUTTON_MORE_OPENING -> openingTime = Mth.clamp(openingTime + step, 1, MAX_OPENING_TIME);
            // Auto-close moves in 10-tick steps, or 100 with shift, and stays within 0 to 600; 550
            // plus 100 gives 600.
            case BUTTON_LESS_AUTOCLOSE -> autoCloseTime = Mth.clamp(autoCloseTime - step * 10, 0, MAX_AUTO_CLOSE_TIME);
            case BUTTON_MORE_AUTOCLOSE -> autoCloseTime = Mth.clamp(autoCloseTime + step * 10, 0, MAX_AUTO_CLOSE_TIME);
            case BUTTON_REDSTONE -> redstoneBehavior = redstoneBehavior.next();
            case BUTTON_DOUBLE_DOOR -> doubleDoor = !doubleDoor;
            case BUTTON_PROXIMITY -> proximityDetection = !proximityDetection;
            case BUTTON_MODE -> createMode = !createMode;
            // Still counts as handled even when createDoor produces nothing, for example on the
            // client or with missing inputs.
            case BUTTON_CREATE -> createDoor();
            default -> {
                return false;
            }
        }
        // Marks the entity dirty so the changed settings are saved.
        setChanged();
        return true;
    }

    /**
     * @return true if a door can be built using this stack as frame or panel
     *         material
     */
    public static boolean isMaterial(ItemStack stack) {
        // Any block item except the mod's own door blocks is accepted, so doors cannot be used as
        // frame or panel material.
        return stack.getItem() instanceof BlockItem item && !(item.getBlock() instanceof MalisisDoorBlock);
    }

    /** @return true if the stack holds a door that can be edited in place */
    public static boolean isEditableDoor(ItemStack stack) {
        // Also requires the door block's own item to be the stack's item, so other items that
        // place a door block are refused.
        return stack.getItem() instanceof BlockItem item
                && item.getBlock() instanceof MalisisDoorBlock door
                && door.asItem() == stack.getItem();
    }

    /**
     * The cast relies on the stack having passed isMaterial; only the block's default state is
     * used, whatever state data the stack carries.
     */
    private static BlockState getState(ItemStack stack) {
        return ((BlockItem) stack.getItem()).getBlock().defaultBlockState();
    }

    /**
     * Returns the door the factory would produce from the current inputs and
     * settings, without consuming anything.
     * 
     * @return the result stack, or {@link ItemStack#EMPTY} if inputs are missing
     *         or invalid
     */
    public ItemStack getExpectedOutput() {
        // All three material slots must hold materials; the result is one custom door with a
        // materials component and a settings component.
        if (createMode) {
            ItemStack frame = inventory.getItem(FRAME_SLOT);
            ItemStack top = inventory.getItem(TOP_SLOT);
            ItemStack bottom = inventory.getItem(BOTTOM_SLOT);
            if (!isMaterial(frame) || !isMaterial(top) || !isMaterial(bottom)) {
                return ItemStack.EMPTY;
            }
            ItemStack door = new ItemStack(ModItems.CUSTOM_DOOR.get());
            door.set(ModDataComponents.DOOR_MATERIALS.get(),
                    new DoorMaterials(getState(frame), getState(top), getState(bottom)));
            door.set(ModDataComponents.DOOR_SETTINGS.get(), getSettings());
            return door;
        }

        ItemStack edit = inventory.getItem(EDIT_SLOT);
        if (!isEditableDoor(edit)) {
            return ItemStack.EMPTY;
        }
        // The copy keeps the stack's count, so editing a stack of 3 doors yields 3 edited doors,
        // and createDoor then clears the whole edit slot.
        ItemStack door = edit.copy();
        door.set(ModDataComponents.DOOR_SETTINGS.get(), getSettings());
        return door;
    }

    /**
     * Produces/updates the door into the output slot, consuming one frame and two
     * panels (or merely the edited door in edit mode). Returns normally if the
     * inputs are incomplete or the output slot cannot store the result.
     */
    public void createDoor() {
        // Only the server changes the inventory; on the client, or before the entity has a level,
        // this does nothing.
        if (level == null || level.isClientSide()) {
            return;
        }

        ItemStack expected = getExpectedOutput();
        if (expected.isEmpty()) {
            return;
        }

        ItemStack output = inventory.getItem(OUTPUT_SLOT);
        // The output must be empty or already hold the same item with the same components and have
        // room; for example, 63 matching doors plus 1 fits a stack of 64, while doors with
        // different settings block creation.
        if (!output.isEmpty()
                && (!ItemStack.isSameItemSameComponents(output, expected)
                        || output.getCount() + expected.getCount() > output.getMaxStackSize())) {
            return;
        }

        // Create mode uses one of each material; edit mode empties the slot because the result
        // already contains the whole edited stack.
        if (createMode) {
            inventory.removeItem(FRAME_SLOT, 1);
            inventory.removeItem(TOP_SLOT, 1);
            inventory.removeItem(BOTTOM_SLOT, 1);
        } else {
            inventory.setItem(EDIT_SLOT, ItemStack.EMPTY);
        }

        // The expected stack is freshly built or copied, so it can be placed in the slot directly.
        if (output.isEmpty()) {
            inventory.setItem(OUTPUT_SLOT, expected);
        } else {
            // grow changes the slot's stack in place without going through the container, so the
            // explicit setChanged below is what marks the entity dirty.
            output.grow(expected.getCount());
        }
        setChanged();
    }

    /** @return true while in door creation mode, false in door editing mode */
    public boolean isCreateMode() {
        return createMode;
    }

    /** Drops all inventory contents into the world. */
    public void dropContents() {
        // Nothing is dropped while the entity has no level.
        if (level != null) {
            Containers.dropContents(level, worldPosition, inventory);
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);

        // Loading into a list sized to the inventory leaves missing slots empty; those empty
        // stacks are then written into the container, replacing the old contents.
        NonNullList<ItemStack> items = NonNullList.withSize(inventory.getContainerSize(), ItemStack.EMPTY);
        ContainerHelper.loadAllItems(input, items);
        for (int i = 0; i < items.size(); i++) {
            inventory.setItem(i, items.get(i));
        }

        List<String> movements = DoorRegistry.listMovements();
        List<String> sounds = DoorRegistry.listSounds();
        // Movement is stored by name; a missing or unregistered name gives indexOf -1, which
        // becomes index 0.
        movement = Math.max(0, movements.indexOf(input.getStringOr("movement", "")));
        // The sound is replaced only when the key is present; otherwise the constructor's default
        // index stays.
        input.getString("sound").ifPresent(value -> sound = Math.max(0, sounds.indexOf(value)));
        // A missing opening time reads as 0 and is clamped up to 1, while a missing auto-close
        // time stays 0.
        openingTime = Mth.clamp(input.getIntOr("openingTime", 0), 1, MAX_OPENING_TIME);
        autoCloseTime = Mth.clamp(input.getIntOr("autoCloseTime", 0), 0, MAX_AUTO_CLOSE_TIME);
        redstoneBehavior = RedstoneBehavior.values()[Mth.clamp(input.getIntOr("redstoneBehavior", 0), 0,
                RedstoneBehavior.values().length - 1)];
        // A missing key gives false here, although a newly placed factory starts with doubleDoor
        // set to true.
        doubleDoor = input.getBooleanOr("doubleDoor", false);
        proximityDetection = input.getBooleanOr("proximityDetection", false);
        createMode = input.getBooleanOr("createMode", true);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);

        NonNullList<ItemStack> items = NonNullList.withSize(inventory.getContainerSize(), ItemStack.EMPTY);
        for (int i = 0; i < items.size(); i++) {
            items.set(i, inventory.getItem(i));
        }
        ContainerHelper.saveAllItems(output, items);

        // Saving through getSettings writes the names at the clamped indices, so the saved choice
        // does not depend on registry order.
        DoorSettings settings = getSettings();
        output.putString("movement", settings.movement());
        output.putString("sound", settings.sound());
        output.putInt("openingTime", openingTime);
        output.putInt("autoCloseTime", autoCloseTime);
        output.putInt("redstoneBehavior", redstoneBehavior.ordinal());
        output.putBoolean("doubleDoor", doubleDoor);
        output.putBoolean("proximityDetection", proximityDetection);
        output.putBoolean("createMode", createMode);
    }

    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        super.preRemoveSideEffects(pos, state);
        // Removing the block drops the factory's items into the world.
        dropContents();
    }
}
