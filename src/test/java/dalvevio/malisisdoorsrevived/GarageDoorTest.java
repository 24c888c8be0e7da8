/*
 * Tests garage door columns built in a TestWorld: placing panels with chosen player turns, driving
 * them by redstone and checking each panel's door state and facing as ticks pass. JUnit makes a
 * fresh instance for each test, so every test gets its own world, a player at (0, 1, 4) facing
 * north, and the column feet a and b one block apart along x. Timing is checked in multiples of
 * PANEL_TIME, one panel's share of a column's motion.
 */
package dalvevio.malisisdoorsrevived;

import static dalvevio.malisisdoorsrevived.blockentity.GarageDoorBlockEntity.PANEL_TIME;
import static dalvevio.malisisdoorsrevived.door.DoorState.CLOSED;
import static dalvevio.malisisdoorsrevived.door.DoorState.CLOSING;
import static dalvevio.malisisdoorsrevived.door.DoorState.OPENED;
import static dalvevio.malisisdoorsrevived.door.DoorState.OPENING;
import static org.junit.jupiter.api.Assertions.assertEquals;

import dalvevio.malisisdoorsrevived.block.GarageDoorBlock;
import dalvevio.malisisdoorsrevived.blockentity.GarageDoorBlockEntity;
import dalvevio.malisisdoorsrevived.door.DoorState;
import dalvevio.malisisdoorsrevived.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class GarageDoorTest {
    private final TestWorld world = new TestWorld();
    private final ServerPlayer player = world.player(new BlockPos(0, 1, 4), Direction.NORTH);
    /**
     * a and b are side by side, so two columns built on them that face the same way count as
     * neighbours.
     */
    private final BlockPos a = new BlockPos(0, 1, 0), b = a.east();

    /** Each panel of the column from its foot is in the given state and faces south. */
    private void assertColumn(DoorState expected, BlockPos foot) {
        // A column here is always three panels tall, from foot to foot.above(2).
        for (int i = 0; i < 3; i++) {
            BlockPos pos = foot.above(i);
            // The position is the failure message, so a failing assertion names the panel that is
            // wrong.
            assertEquals(expected, world.blockEntity(pos, GarageDoorBlockEntity.class).getDoorState(), pos.toString());
            assertEquals(Direction.SOUTH, world.level.getBlockState(pos).getValue(GarageDoorBlock.FACING));
        }
    }

    @Test
    void J07_aPoweredColumnAndItsNeighbourMoveTogetherInPanelsTimesTenTicks() {
        BlockPos c = a.west();
        for (BlockPos foot : new BlockPos[] {a, b, c}) {
            for (int i = 0; i < 3; i++) {
                // Only the first panel takes the player's facing; the others copy the panel below.
                player.setYRot(Direction.from2DDataValue(foot == c ? 1 : i + 2).toYRot());
                world.place(player, ModItems.GARAGE_DOOR.get(), foot.above(i));
            }
        }
        assertColumn(CLOSED, a);
        // The signal sits north of a's foot only, yet b opens with a.
        world.power(a.north(), true);
        assertColumn(OPENING, a);
        assertColumn(OPENING, b);
        assertEquals(CLOSED, world.blockEntity(c.above(2), GarageDoorBlockEntity.class).getDoorState());
        // A three-panel column takes 3 * PANEL_TIME ticks: one tick short it is still opening, and
        // the next tick finishes it.
        world.tick(3 * PANEL_TIME - 1);
        assertColumn(OPENING, a);
        world.tick(1);
        assertColumn(OPENED, a);
        assertColumn(OPENED, b);
        world.power(a.north(), false);
        assertColumn(CLOSING, a);
        assertColumn(CLOSING, b);
        world.tick(3 * PANEL_TIME);
        assertColumn(CLOSED, a);
        assertColumn(CLOSED, b);

        world.power(a.north(), true);
        world.tick(PANEL_TIME);
        // Power is lost after one panel's time, but the column keeps opening until the full 3 *
        // PANEL_TIME (PANEL_TIME + 2 * PANEL_TIME - 1 + 1) has passed, and only then starts
        // closing with its neighbour.
        world.power(a.north(), false);
        world.tick(2 * PANEL_TIME - 1);
        assertColumn(OPENING, a);
        world.tick(1);
        assertColumn(CLOSING, a);
        assertColumn(CLOSING, b);
        world.tick(3 * PANEL_TIME);
        assertColumn(CLOSED, a);
        assertColumn(CLOSED, b);
    }

    /** A column under a stone lintel, placed from the top down, so that the top panel ticks first. */
    private void placeTopDown() {
        // The lintel at a.above(3) gives the first click a surface to place under.
        world.level.setBlock(a.above(3), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        for (int i = 3; i > 0; i--) {
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.GARAGE_DOOR.get()));
            // A click on the underside of the block above places the panel below it, so i = 3, 2,
            // 1 fills a.above(2), a.above(1) and a in that order, each click hitting the panel
            // just placed.
            world.use(player, a.above(i), Direction.DOWN);
        }
    }

    @Test
    void aSignalLostDuringTheMotionClosesAColumnPlacedFromTheTopDownWhole() {
        placeTopDown();
        world.power(a.north(), true);
        world.tick(12);
        // The signal is lost 12 ticks into the opening; the check after the remaining 3 *
        // PANEL_TIME - 12 ticks shows the whole column turning to closing together once the
        // opening is done.
        world.power(a.north(), false);
        world.tick(3 * PANEL_TIME - 12);
        assertColumn(CLOSING, a);
        world.tick(3 * PANEL_TIME);
        assertColumn(CLOSED, a);
    }

    @Test
    void aNewerSignalDuringTheMotionReplacesTheDeferredOne() {
        placeTopDown();
        world.power(a.north(), true);
        world.tick(PANEL_TIME);
        world.power(a.north(), false);
        // Off and on within the same tick: the later signal takes the place of the deferred close,
        // so after the remaining 2 * PANEL_TIME ticks, plus 5 of slack, the column stays opened.
        world.power(a.north(), true);
        world.tick(2 * PANEL_TIME + 5);
        assertColumn(OPENED, a);
    }
}
