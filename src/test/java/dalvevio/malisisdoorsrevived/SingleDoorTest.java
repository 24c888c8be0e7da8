/*
 * Checks the mod's two-high doors in a TestWorld: placement of both halves, the open and close
 * timeline with its sounds and game events, the four redstone behaviours, paired double doors,
 * auto-close and opening for a nearby player, collision and outline shapes including centring
 * between solid blocks, settings carried on the item, and breaking. Doors are placed by the player
 * using the top face of the block below with the item in hand, which is then emptied so later
 * clicks are bare-handed. The block entity lives at the lower half only.
 */
package dalvevio.malisisdoorsrevived;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import dalvevio.malisisdoorsrevived.blockentity.DoorBlockEntity;
import dalvevio.malisisdoorsrevived.door.DoorSettings;
import dalvevio.malisisdoorsrevived.door.DoorState;
import dalvevio.malisisdoorsrevived.door.RedstoneBehavior;
import dalvevio.malisisdoorsrevived.registry.ModBlocks;
import dalvevio.malisisdoorsrevived.registry.ModDataComponents;
import dalvevio.malisisdoorsrevived.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.junit.jupiter.api.Test;

class SingleDoorTest {
    /**
     * The door's thickness in blocks, 3/16, used to build the expected shapes.
     */
    private static final double T = 3 / 16.0;
    /**
     * Lower-half position of the main door; its upper half is P.above().
     */
    private static final BlockPos P = new BlockPos(0, 1, 0);
    private final TestWorld w = new TestWorld();
    /**
     * The player stands at (0, 1, -3), three blocks north, and clicks the doors on their north
     * face.
     */
    private final ServerPlayer player = w.player(new BlockPos(0, 1, -3), Direction.SOUTH);

    private BlockState state(BlockPos pos) {
        return w.level.getBlockState(pos);
    }

    private DoorBlockEntity place(ItemLike item, BlockPos pos) {
        return place(new ItemStack(item), pos);
    }

    /** The player places the door from the stack and empties the hand again. */
    private DoorBlockEntity place(ItemStack stack, BlockPos pos) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        assertEquals(InteractionResult.SUCCESS, w.use(player, pos.below(), Direction.UP));
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        return w.blockEntity(pos, DoorBlockEntity.class);
    }

    /**
     * A wood sliding door item whose settings component overrides its defaults when placed.
     */
    private ItemStack withSettings(DoorSettings settings) {
        ItemStack stack = new ItemStack(ModBlocks.WOOD_SLIDING_DOOR.get());
        stack.set(ModDataComponents.DOOR_SETTINGS.get(), settings);
        return stack;
    }

    /**
     * Sliding movement, glass-door sound and a 6-tick opening time; only redstone behaviour,
     * auto-close ticks and proximity opening vary between tests.
     */
    private static DoorSettings settings(RedstoneBehavior redstone, int autoClose, boolean proximity) {
        return new DoorSettings("sliding_door", "glass_door", 6, autoClose, redstone, true, proximity);
    }

    private InteractionResult click(BlockPos pos) {
        return w.use(player, pos, Direction.NORTH);
    }

    private ItemStack pick(BlockPos pos) {
        // The pick-block item for the block at pos, taken from the block's own clone stack.
        return state(pos).getBlock().getCloneItemStack(w.level, pos, state(pos), true, player);
    }

    private VoxelShape shape(BlockPos pos, boolean collision) {
        return collision ? state(pos).getCollisionShape(w.level, pos) : state(pos).getShape(w.level, pos);
    }

    @Test
    void J03_placedDoorOpensOverItsOpeningTimeAndBackFromEitherHalf() {
        assertEquals(InteractionResult.SUCCESS, w.place(player, ModBlocks.WOOD_SLIDING_DOOR.get(), P));
        for (BlockPos pos : List.of(P, P.above())) {
            assertSame(ModBlocks.WOOD_SLIDING_DOOR.get(), state(pos).getBlock());
            assertEquals(Direction.SOUTH, state(pos).getValue(DoorBlock.FACING));
        }
        assertEquals(DoubleBlockHalf.LOWER, state(P).getValue(DoorBlock.HALF));
        assertEquals(DoubleBlockHalf.UPPER, state(P.above()).getValue(DoorBlock.HALF));
        DoorBlockEntity be = w.blockEntity(P, DoorBlockEntity.class);
        assertNull(w.level.getBlockEntity(P.above()));
        assertEquals(DoorState.CLOSED, be.getDoorState());
        // Opening time is 6 ticks. The sound count is noted now so that the test can later check
        // exactly two sounds were played.
        int time = be.getOpeningTime(), sounds = w.level.sounds.size();
        assertEquals(6, time);

        assertTrue(click(P.above()).consumesAction());
        assertEquals(DoorState.OPENING, be.getDoorState());
        // Both halves' OPEN flag flips as soon as the motion starts, not when it ends.
        assertTrue(state(P).getValue(DoorBlock.OPEN) && state(P.above()).getValue(DoorBlock.OPEN));
        assertEquals(ModSounds.SLIDING_DOOR.get(), w.level.sounds.getLast().sound());
        assertEquals(GameEvent.BLOCK_OPEN, w.level.gameEvents.getLast().event());
        // After time - 1 ticks the door is still opening, and the last tick completes it, so
        // opening takes exactly 6 ticks.
        w.tick(time - 1);
        assertEquals(DoorState.OPENING, be.getDoorState());
        w.tick(1);
        assertEquals(DoorState.OPENED, be.getDoorState());

        // Clicking the lower half closes it just as clicking the upper half opened it.
        assertTrue(click(P).consumesAction());
        assertEquals(DoorState.CLOSING, be.getDoorState());
        assertFalse(state(P).getValue(DoorBlock.OPEN) || state(P.above()).getValue(DoorBlock.OPEN));
        assertEquals(GameEvent.BLOCK_CLOSE, w.level.gameEvents.getLast().event());
        w.tick(time);
        assertEquals(DoorState.CLOSED, be.getDoorState());
        // One sound as each motion starts, none as it ends.
        assertEquals(sounds + 2, w.level.sounds.size());
        assertEquals(ModSounds.SLIDING_DOOR.get(), w.level.sounds.getLast().sound());
    }

    @Test
    void redstoneBehaviourDecidesWhatPowerAndHandsDo() {
        // STANDARD: power opens, losing it closes.
        BlockPos standard = new BlockPos(-6, 1, 0), only = new BlockPos(-2, 1, 0), hand = new BlockPos(2, 1, 0), lock = new BlockPos(6, 1, 0);
        // Four doors spaced four blocks apart along x, so no two are neighbours that could pair as
        // a double door.
        DoorBlockEntity be = place(ModBlocks.WOOD_SLIDING_DOOR.get(), standard);
        w.power(standard.east(), true);
        assertTrue(state(standard).getValue(DoorBlock.POWERED));
        assertEquals(DoorState.OPENING, be.getDoorState());
        // Once fully open, losing power starts the close.
        w.tick(6);
        w.power(standard.east(), false);
        assertEquals(DoorState.CLOSING, be.getDoorState());

        // REDSTONE_ONLY: the hand does nothing, power opens.
        be = place(ModBlocks.JAIL_DOOR.get(), only);
        assertEquals(InteractionResult.PASS, click(only));
        assertEquals(DoorState.CLOSED, be.getDoorState());
        // Power at the upper half's neighbour opens the door as well.
        w.power(only.above().east(), true);
        assertEquals(DoorState.OPENING, be.getDoorState());

        // HAND_ONLY: power is noted but moves nothing; the hand opens.
        be = place(withSettings(settings(RedstoneBehavior.HAND_ONLY, 0, false)), hand);
        w.power(hand.east(), true);
        assertTrue(state(hand).getValue(DoorBlock.POWERED));
        assertEquals(DoorState.CLOSED, be.getDoorState());
        assertTrue(click(hand).consumesAction());
        assertEquals(DoorState.OPENING, be.getDoorState());

        // REDSTONE_LOCK: power moves nothing and locks the hand out until it goes.
        be = place(withSettings(settings(RedstoneBehavior.REDSTONE_LOCK, 0, false)), lock);
        w.power(lock.east(), true);
        assertEquals(DoorState.CLOSED, be.getDoorState());
        // The click is used up (CONSUME) but leaves the door closed while power is present.
        assertEquals(InteractionResult.CONSUME, click(lock.above()));
        assertEquals(DoorState.CLOSED, be.getDoorState());
        w.power(lock.east(), false);
        // With power gone, the same click opens the door.
        click(lock.above());
        assertEquals(DoorState.OPENING, be.getDoorState());
    }

    @Test
    void doubleDoorsMoveTogetherAndStayOpenWhileEitherIsPowered() {
        DoorBlockEntity a = place(ModBlocks.WOOD_SLIDING_DOOR.get(), P), b = place(ModBlocks.WOOD_SLIDING_DOOR.get(), P.west());
        // The second door, placed to the west, takes the opposite hinge and pairs with the first.
        assertEquals(DoorHingeSide.LEFT, state(P).getValue(DoorBlock.HINGE));
        assertEquals(DoorHingeSide.RIGHT, state(P.west()).getValue(DoorBlock.HINGE));
        // Clicking one leaf moves its partner the same way, whether opening or closing.
        click(P);
        assertEquals(DoorState.OPENING, b.getDoorState());
        w.tick(6);
        assertEquals(DoorState.OPENED, b.getDoorState());
        click(P.west().above());
        assertEquals(DoorState.CLOSING, a.getDoorState());
        w.tick(6);

        w.power(P.east(), true);
        assertEquals(DoorState.OPENING, b.getDoorState());
        // Both leaves are powered from opposite sides; removing one source keeps both open, and
        // removing the second closes both.
        w.power(P.relative(Direction.WEST, 2), true);
        w.tick(6);
        w.power(P.east(), false);
        assertEquals(DoorState.OPENED, a.getDoorState());
        w.power(P.relative(Direction.WEST, 2), false);
        assertEquals(DoorState.CLOSING, a.getDoorState());
        assertEquals(DoorState.CLOSING, b.getDoorState());

        // A door whose descriptor has no double door leaves its neighbour alone.
        BlockPos lab = new BlockPos(5, 1, 0);
        place(ModBlocks.LABORATORY_DOOR.get(), lab);
        DoorBlockEntity other = place(ModBlocks.LABORATORY_DOOR.get(), lab.west());
        click(lab);
        assertEquals(DoorState.CLOSED, other.getDoorState());
    }

    @Test
    void doorsCloseByThemselvesAndFollowNearbyPlayers() {
        DoorBlockEntity auto = place(withSettings(settings(RedstoneBehavior.STANDARD, 20, false)), P);
        click(P);
        // Auto-close counts from the moment the door is fully open: after 6 ticks opening and 19
        // open it is still open, and on the 20th it starts closing.
        w.tick(6 + 19);
        assertEquals(DoorState.OPENED, auto.getDoorState());
        w.tick(1);
        assertEquals(DoorState.CLOSING, auto.getDoorState());
        w.tick(6);
        // Powered after it has closed, the door opens and stays open well past its 20-tick
        // auto-close.
        w.power(P.east(), true);
        w.tick(6 + 40);
        assertEquals(DoorState.OPENED, auto.getDoorState(), "a powered door stays open");

        BlockPos far = new BlockPos(6, 1, 0);
        // From (0, 1, -3) the player is too far from this proximity door at (6, 1, 0), so it stays
        // closed.
        DoorBlockEntity near = place(withSettings(settings(RedstoneBehavior.STANDARD, 0, true)), far);
        w.tick(1);
        assertEquals(DoorState.CLOSED, near.getDoorState());
        // Two blocks north of the door the player is near enough; it starts opening on the next
        // tick.
        TestWorld.moveTo(player, far.relative(Direction.NORTH, 2));
        w.tick(1);
        assertEquals(DoorState.OPENING, near.getDoorState());
        w.tick(10);
        assertEquals(DoorState.OPENED, near.getDoorState());
        // Back at (0, 1, -6) the player is out of range and the door closes, unless powered.
        TestWorld.moveTo(player, new BlockPos(0, 1, -6));
        w.tick(1);
        assertEquals(DoorState.CLOSING, near.getDoorState());
        w.power(far.east(), true);
        w.tick(10);
        assertEquals(DoorState.OPENED, near.getDoorState(), "a powered door stays open with nobody near");
    }

    @Test
    void shapesFollowTheDoorAndADoorBetweenSolidBlocksIsCentred() {
        w.place(player, Items.OAK_DOOR, P);
        DoorBlockEntity be = w.blockEntity(P, DoorBlockEntity.class);
        // For a south-facing door the closed slab lies along the north face (z from 0 to T) and
        // the open slab along the east face (x from 1 - T to 1).
        VoxelShape closed = Shapes.box(0, 0, 0, 1, 1, T), open = Shapes.box(1 - T, 0, 0, 1, 1, 1);
        for (BlockPos pos : List.of(P, P.above())) {
            assertEquals(closed, shape(pos, false));
            assertEquals(closed, shape(pos, true));
        }
        // While opening, the outline is already the open shape but both halves have no collision;
        // collision returns once the door is fully open.
        click(P);
        assertEquals(open, shape(P.above(), false));
        assertTrue(shape(P.above(), true).isEmpty());
        assertTrue(shape(P, true).isEmpty());
        w.tick(6);
        assertEquals(open, shape(P, true));
        click(P);
        w.tick(6);

        // Centring needs solid blocks beside both halves on both sides; the loop checks it stays
        // off until all four stones are placed.
        List<BlockPos> sides = List.of(P.east(), P.east().above(), P.west(), P.west().above());
        for (BlockPos pos : sides) {
            assertFalse(be.isCentered());
            w.level.setBlock(pos, Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        }
        assertTrue(be.isCentered());
        // The same T-thick slab moved to the block's middle: 19/32 - 13/32 = 6/32 = 3/16, centred
        // on z = 0.5.
        VoxelShape centred = Shapes.create(new AABB(0, 0, 13 / 32.0, 1, 1, 19 / 32.0));
        assertEquals(centred, shape(P.above(), true));
        assertEquals(centred, shape(P, false));
        // Removing any one side block ends centring, and the shape goes back to the closed slab.
        w.level.setBlock(sides.getLast(), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        assertFalse(be.isCentered());
        assertEquals(closed, shape(P, true));
    }

    @Test
    void settingsFromTheItemRunTheDoorAndPickBlockCarriesThem() {
        // Rotating movement, jail-door sound and a 10-tick opening time; after 9 ticks the door is
        // still opening, and after 10 it has the rotating door's open collision.
        DoorSettings settings = new DoorSettings("rotating_door", "jail_door", 10, 0, RedstoneBehavior.STANDARD, false, false);
        DoorBlockEntity be = place(withSettings(settings), P);
        assertEquals(settings, be.getSettings());
        click(P);
        assertEquals(ModSounds.JAIL_DOOR.get(), w.level.sounds.getLast().sound());
        w.tick(9);
        assertEquals(DoorState.OPENING, be.getDoorState());
        w.tick(1);
        assertEquals(Shapes.box(1 - T, 0, 0, 1, 1, 1), shape(P, true), "the rotating movement of the settings");

        // Picking the upper half gives the wood sliding door item carrying the same settings, and
        // placing that item reproduces them.
        ItemStack picked = pick(P.above());
        assertSame(ModBlocks.WOOD_SLIDING_DOOR.get().asItem(), picked.getItem());
        assertEquals(settings, picked.get(ModDataComponents.DOOR_SETTINGS.get()));
        assertEquals(settings, place(picked, new BlockPos(4, 1, 0)).getSettings());

        BlockPos plain = new BlockPos(-4, 1, 0), copy = new BlockPos(-7, 1, 0);
        place(ModBlocks.WOOD_SLIDING_DOOR.get(), plain);
        // A door placed with default settings picks without the settings component, and a vanilla
        // door's copy picks as the vanilla door item.
        assertFalse(pick(plain).has(ModDataComponents.DOOR_SETTINGS.get()));
        w.place(player, Items.OAK_DOOR, copy);
        assertSame(Items.OAK_DOOR, pick(copy).getItem());
    }

    @Test
    void breakingEitherHalfRemovesTheDoorAndDropsItOnce() {
        // Each half is broken in its own fresh world so that both runs start from an intact door.
        for (BlockPos broken : List.of(P.above(), P)) {
            TestWorld world = new TestWorld();
            ServerPlayer breaker = world.player(new BlockPos(0, 1, -3), Direction.SOUTH);
            world.place(breaker, ModBlocks.WOOD_SLIDING_DOOR.get(), P);
            assertTrue(breaker.gameMode.destroyBlock(broken));
            assertTrue(world.level.getBlockState(P).isAir() && world.level.getBlockState(P.above()).isAir(), broken.toString());
            assertNull(world.level.getBlockEntity(P));
            // Exactly one door item must lie within two blocks of the door, whichever half was
            // broken.
            List<ItemEntity> drops = world.level.getEntitiesOfClass(ItemEntity.class, new AABB(P).inflate(2));
            assertEquals(1, drops.size(), broken.toString());
            assertSame(ModBlocks.WOOD_SLIDING_DOOR.get().asItem(), drops.getFirst().getItem().getItem());
        }
    }
}
