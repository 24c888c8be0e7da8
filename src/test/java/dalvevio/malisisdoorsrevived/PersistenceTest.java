/*
 * Builds a world holding many kinds of door, a door factory whose settings and inventory are
 * changed through its menu, and a forcefield, leaves some doors mid-motion, and then reloads
 * everything into a fresh TestWorld. reload copies every block state and passes each block entity
 * through a full save and load, checking that the class and the saved data come back the same. The
 * reloaded world is then checked for settings, states, elapsed times, materials, factory contents
 * and forcefield area. Item components are also sent through the JSON codec and the network stream
 * codec, and empty or out-of-range saved data is checked to fall back to defaults.
 */
package dalvevio.malisisdoorsrevived;

import static dalvevio.malisisdoorsrevived.blockentity.DoorFactoryBlockEntity.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.netty.buffer.Unpooled;

import java.util.List;

import dalvevio.malisisdoorsrevived.blockentity.CustomDoorBlockEntity;
import dalvevio.malisisdoorsrevived.blockentity.DoorBlockEntity;
import dalvevio.malisisdoorsrevived.blockentity.DoorFactoryBlockEntity;
import dalvevio.malisisdoorsrevived.blockentity.ForcefieldBlockEntity;
import dalvevio.malisisdoorsrevived.blockentity.GarageDoorBlockEntity;
import dalvevio.malisisdoorsrevived.blockentity.MultiBlockDoorBlockEntity;
import dalvevio.malisisdoorsrevived.blockentity.SaloonDoorBlockEntity;
import dalvevio.malisisdoorsrevived.door.DoorMaterials;
import dalvevio.malisisdoorsrevived.door.DoorSettings;
import dalvevio.malisisdoorsrevived.door.DoorState;
import dalvevio.malisisdoorsrevived.door.RedstoneBehavior;
import dalvevio.malisisdoorsrevived.item.ForcefieldItem;
import dalvevio.malisisdoorsrevived.menu.DoorFactoryMenu;
import dalvevio.malisisdoorsrevived.registry.ModBlocks;
import dalvevio.malisisdoorsrevived.registry.ModDataComponents;
import dalvevio.malisisdoorsrevived.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class PersistenceTest {
    /**
     * JUnit makes a fresh instance for each test, so each test gets its own world and player at
     * (0, 1, 7) facing north.
     */
    private final TestWorld w = new TestWorld();
    private final ServerPlayer player = w.player(new BlockPos(0, 1, 7), Direction.NORTH);

    private void place(ItemStack stack, BlockPos pos) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        // The click lands on the top face of the block below, so the item is placed at pos itself;
        // the hand is emptied afterwards so later clicks interact instead of placing.
        w.use(player, pos.below(), Direction.UP);
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
    }

    private static <T> ItemStack with(ItemLike item, DataComponentType<T> type, T value) {
        ItemStack stack = new ItemStack(item);
        stack.set(type, value);
        return stack;
    }

    /** The world saved and loaded again: every block as it was, every block entity loaded from its save. */
    private static TestWorld reload(TestWorld world) {
        TestWorld back = new TestWorld();
        // UPDATE_CLIENTS | UPDATE_KNOWN_SHAPE copies a block without neighbour or shape updates,
        // so the order of copying cannot change a block from how it was saved.
        world.level.blockPositions().forEach(pos -> back.level.setBlock(pos, world.level.getBlockState(pos), Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE));
        for (BlockEntity be : world.level.blockEntities()) {
            CompoundTag tag = be.saveWithFullMetadata(world.level.registryAccess());
            // loadStatic picks the block entity type from the id in the saved tag.
            BlockEntity loaded = BlockEntity.loadStatic(be.getBlockPos(), be.getBlockState(), tag, back.level.registryAccess());
            assertSame(be.getClass(), loaded.getClass());
            // Saving the loaded block entity again must give the same data, so no field is lost or
            // altered on the way through.
            assertEquals(tag.json(), loaded.saveWithFullMetadata(back.level.registryAccess()).json());
            back.level.setBlockEntity(loaded);
        }
        return back;
    }

    private static <T> void streamRoundTrip(DataComponentType<T> type, T value) {
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        // Each component is written with its own stream codec and read straight back from the same
        // buffer.
        type.streamCodec().encode(buf, value);
        assertEquals(value, type.streamCodec().decode(buf));
        // No bytes may be left over, so decode reads exactly what encode wrote.
        assertEquals(0, buf.readableBytes());
    }

    @Test
    void J18_everyDoorTheFactoryAndAForcefieldComeBackFromASaveUnchanged() {
        BlockPos saloon = new BlockPos(6, 1, 3), door = new BlockPos(-6, 1, -4), custom = new BlockPos(-3, 1, -4), trapdoor = new BlockPos(3, 1, -4),
                gate = new BlockPos(6, 1, -4), garage = new BlockPos(-6, 1, 3), carriage = new BlockPos(0, 1, 3), factory = new BlockPos(5, 1, 0),
                field = new BlockPos(-1, 1, 0);
        place(new ItemStack(ModBlocks.SALOON_DOOR.get()), saloon);
        // The player stands inside the saloon door's block near its north side for 41 ticks; after
        // reload the door is expected opened and swung backward.
        player.setPos(saloon.getX() + 0.5, 1, saloon.getZ() + 0.2);
        w.tick(41);

        DoorSettings settings = new DoorSettings("curtain", "shoji_door", 9, 0, RedstoneBehavior.HAND_ONLY, false, false);
        // Stone on both sides of the sliding door, at both heights; the door is expected centred
        // after reload.
        for (BlockPos side : List.of(door.east(), door.east().above(), door.west(), door.west().above()))
            w.level.setBlock(side, Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        place(with(ModBlocks.WOOD_SLIDING_DOOR.get(), ModDataComponents.DOOR_SETTINGS.get(), settings), door);
        DoorMaterials materials = new DoorMaterials(Blocks.STONE.defaultBlockState(), Blocks.OAK_PLANKS.defaultBlockState(), Blocks.GLASS.defaultBlockState());
        place(with(ModItems.CUSTOM_DOOR.get(), ModDataComponents.DOOR_MATERIALS.get(), materials), custom);
        place(with(ModItems.CARRIAGE_DOOR.get(), ModDataComponents.FRAME_STATE.get(), Blocks.SPRUCE_PLANKS.defaultBlockState()), carriage);
        place(new ItemStack(ModItems.SLIDING_TRAPDOOR.get()), trapdoor);
        place(new ItemStack(ModItems.CAMO_FENCE_GATE.get()), gate);
        place(new ItemStack(ModItems.GARAGE_DOOR.get()), garage);
        place(new ItemStack(ModItems.GARAGE_DOOR.get()), garage.above());
        // The custom door (clicked through its origin), the carriage door (through the part above
        // its origin), the trapdoor and the gate are opened; 30 ticks later each must have
        // finished, as checked after reload.
        for (BlockPos pos : List.of(custom, carriage.above(), trapdoor, gate)) w.use(player, pos, Direction.SOUTH);
        w.tick(30);

        place(new ItemStack(ModItems.DOOR_FACTORY.get()), factory);
        w.use(player, factory, Direction.SOUTH);
        DoorFactoryMenu menu = assertInstanceOf(DoorFactoryMenu.class, player.containerMenu);
        menu.setCarried(new ItemStack(Blocks.GLASS, 5));
        // Five glass are carried and dropped into the top slot; the same stack must be in the slot
        // after reload.
        menu.clicked(TOP_SLOT, 0, ClickType.PICKUP, player);
        for (int button : List.of(BUTTON_NEXT_MOVEMENT, BUTTON_NEXT_SOUND, BUTTON_MORE_AUTOCLOSE, BUTTON_REDSTONE, BUTTON_PROXIMITY, BUTTON_MODE))
            menu.clickMenuButton(player, button);

        ItemStack controller = new ItemStack(ModItems.FORCEFIELD_CONTROLLER.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, controller);
        w.use(player, field.below(), Direction.UP);
        w.level.setBlock(new BlockPos(2, 3, 0), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        w.use(player, new BlockPos(2, 3, 0), Direction.WEST);
        // The controller is used on the floor below the field position, then on the west face of
        // stone at (2, 3, 0), then on the field position itself; after reload the area must be (0,
        // 0, 0) to (3, 3, 1) and the field opened.
        w.use(player, field, Direction.SOUTH);
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);

        w.use(player, door, Direction.SOUTH);
        w.power(garage.east(), true);
        // The sliding door and the garage door start last, so after 3 ticks both are mid-motion
        // with an elapsed time of 3.
        w.tick(3);

        TestWorld back = reload(w);
        DoorBlockEntity d = back.blockEntity(door, DoorBlockEntity.class);
        assertEquals(settings, d.getSettings());
        assertTrue(d.isCentered());
        assertEquals(DoorState.OPENING, d.getDoorState());
        assertEquals(3, d.getElapsedTime(0));
        for (BlockPos pos : List.of(custom, carriage, trapdoor, gate, saloon))
            assertEquals(DoorState.OPENED, back.blockEntity(pos, DoorBlockEntity.class).getDoorState(), pos.toString());
        assertEquals(materials, back.blockEntity(custom, CustomDoorBlockEntity.class).getMaterials());
        assertEquals(Blocks.SPRUCE_PLANKS.defaultBlockState(), back.blockEntity(carriage, MultiBlockDoorBlockEntity.class).getFrameState());
        assertTrue(back.blockEntity(saloon, SaloonDoorBlockEntity.class).isBackward());
        // The garage door's upper panel is checked: the signal east of the foot moved the whole
        // two-panel column.
        GarageDoorBlockEntity top = back.blockEntity(garage.above(), GarageDoorBlockEntity.class);
        assertEquals(DoorState.OPENING, top.getDoorState());
        assertEquals(3, top.getElapsedTime(0));

        DoorFactoryBlockEntity loaded = back.blockEntity(factory, DoorFactoryBlockEntity.class);
        assertEquals(new DoorSettings("sliding_door", "glass_door", 6, 10, RedstoneBehavior.REDSTONE_ONLY, true, true), loaded.getSettings());
        assertFalse(loaded.isCreateMode());
        assertEquals(new ItemStack(Blocks.GLASS, 5), loaded.getInventory().getItem(TOP_SLOT));

        ForcefieldBlockEntity forcefield = back.blockEntity(field, ForcefieldBlockEntity.class);
        assertEquals(new AABB(0, 0, 0, 3, 3, 1), forcefield.getArea());
        assertTrue(forcefield.isOpened());

        // Item components: saved with the stack and sent over the network unchanged.
        ForcefieldItem.setEnergy(controller, 1234);
        ForcefieldItem.Selection selection = new ForcefieldItem.Selection(new BlockPos(-3, 64, 9), 777L);
        controller.set(ModDataComponents.FORCEFIELD_SELECTION.get(), selection);
        ItemStack doorItem = with(ModItems.CUSTOM_DOOR.get(), ModDataComponents.DOOR_MATERIALS.get(), materials);
        doorItem.set(ModDataComponents.DOOR_SETTINGS.get(), settings);
        ItemStack framed = with(ModItems.CARRIAGE_DOOR.get(), ModDataComponents.FRAME_STATE.get(), Blocks.SPRUCE_PLANKS.defaultBlockState());
        for (ItemStack stack : List.of(controller, doorItem, framed))
            assertEquals(stack, ItemStack.CODEC.decode(JsonParser.parseString(ItemStack.CODEC.encode(stack).toString())));
        streamRoundTrip(ModDataComponents.DOOR_SETTINGS.get(), settings);
        streamRoundTrip(ModDataComponents.DOOR_MATERIALS.get(), materials);
        streamRoundTrip(ModDataComponents.FRAME_STATE.get(), Blocks.SPRUCE_PLANKS.defaultBlockState());
        streamRoundTrip(ModDataComponents.ENERGY.get(), 1234);
        streamRoundTrip(ModDataComponents.FORCEFIELD_SELECTION.get(), selection);
    }

    @Test
    void missingOrBadSavedDataGivesTheDefaults() {
        // An empty JSON object decodes to the default settings.
        assertEquals(DoorSettings.DEFAULT, DoorSettings.CODEC.decode(new JsonObject()));
        // DoorState's four values use ordinals 0 to 3; one past the end and a negative ordinal
        // both fall back to CLOSED.
        assertSame(DoorState.CLOSED, DoorState.byOrdinal(4));
        assertSame(DoorState.CLOSED, DoorState.byOrdinal(-1));

        // A bare save: the door starts as its block state says, with the block's own settings.
        BlockState open = ModBlocks.JAIL_DOOR.get().defaultBlockState().setValue(DoorBlock.OPEN, true);
        CompoundTag bare = new CompoundTag();
        // The tag carries only its id, so loadStatic can pick the door block entity type but finds
        // no saved fields.
        bare.json().addProperty("id", "malisisdoors:door");
        DoorBlockEntity be = assertInstanceOf(DoorBlockEntity.class, BlockEntity.loadStatic(BlockPos.ZERO, open, bare, w.level.registryAccess()));
        // With no saved state, the door takes OPENED from the block state's OPEN value and is not
        // moving.
        assertEquals(DoorState.OPENED, be.getDoorState());
        assertFalse(be.isMoving());
        assertNull(be.getSettings());
        // With no settings saved, the opening time of 12 comes from the block itself.
        assertEquals(12, be.getOpeningTime());
    }
}
