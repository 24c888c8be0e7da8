/*
 * Tests multi-block doors (carriage door, 3x3 big door, rusty hatch, hitech door): placing fills
 * every part position, each part points back to the origin block, and the door is refused when any
 * part is blocked. Further tests cover clicks and redstone on any part moving the whole door from
 * the origin's block entity, each part's slice of the door shape closed, moving and open, turned
 * parts and shapes for each facing, and drops on breaking. Each case builds its own TestWorld with
 * a player at (0, 1, 5) facing north. The static helpers wrap grid offsets, shape lookups, stone
 * placement and item clicks.
 */
package dalvevio.malisisdoorsrevived;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import dalvevio.malisiscorerevived.multiblock.MultiBlockHelper;
import dalvevio.malisiscorerevived.multiblock.MultiBlockPartBlock;
import dalvevio.malisisdoorsrevived.block.MultiBlockDoorBlock;
import dalvevio.malisisdoorsrevived.block.RustyHatchBlock;
import dalvevio.malisisdoorsrevived.blockentity.MultiBlockDoorBlockEntity;
import dalvevio.malisisdoorsrevived.door.DoorState;
import dalvevio.malisisdoorsrevived.registry.ModBlocks;
import dalvevio.malisisdoorsrevived.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.junit.jupiter.api.Test;

class MultiBlockDoorTest {
    /**
     * Thickness of a door panel slice, 3/16 of a block.
     */
    private static final double W = 3 / 16.0;
    private static final BlockPos ORIGIN = new BlockPos(0, 1, 0);

    /**
     * Offsets from (x0, 0, 0) to (x1, y1, z1), both corners included; grid(0, 3, 4, 0) gives 4 × 5
     * = 20 offsets for the carriage door.
     */
    private static List<BlockPos> grid(int x0, int x1, int y1, int z1) {
        List<BlockPos> list = new ArrayList<>();
        // betweenClosed hands out one mutable position it keeps changing, so each is copied with
        // immutable before being stored.
        BlockPos.betweenClosed(new BlockPos(x0, 0, 0), new BlockPos(x1, y1, z1)).forEach(p -> list.add(p.immutable()));
        return list;
    }

    /**
     * collision picks the collision shape, which decides whether entities pass; otherwise it is
     * the outline shape used for selection.
     */
    private static VoxelShape shape(TestWorld w, BlockPos pos, boolean collision) {
        return collision ? w.level.getBlockState(pos).getCollisionShape(w.level, pos) : w.level.getBlockState(pos).getShape(w.level, pos);
    }

    private static void stone(TestWorld w, BlockPos pos) {
        w.level.setBlock(pos, Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
    }

    /** A click on the face with one of the item in hand. */
    private static InteractionResult place(TestWorld w, ServerPlayer player, ItemLike item, BlockPos wall, Direction face) {
        // The hand holds a single item, so a failed placement leaves nothing behind to affect the
        // next click.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
        return w.use(player, wall, face);
    }

    private static void assertParts(TestWorld w, BlockPos origin, List<BlockPos> positions) {
        // The origin holds the door block itself; every other position must be a part block whose
        // origin lookup resolves back to it.
        assertInstanceOf(MultiBlockDoorBlock.class, w.level.getBlockState(origin).getBlock());
        for (BlockPos pos : positions) {
            if (pos.equals(origin)) continue;
            assertInstanceOf(MultiBlockPartBlock.class, w.level.getBlockState(pos).getBlock(), pos.toString());
            assertEquals(origin, MultiBlockHelper.getOrigin(w.level, pos));
        }
    }

    @Test
    void J08_anyPartOpensTheWholeDoorAndBreakingOnePartRemovesIt() {
        // parts and clicked are offsets from ORIGIN; clicked is a part away from the origin, so
        // the click goes through part-to-origin delegation.
        record Door(ItemLike item, List<BlockPos> parts, BlockPos clicked) {
        }
        // Footprints: carriage 4 wide and 5 tall, big door 3×3 centred on x, hatch 2×2 lying flat
        // to the east and south, hitech 3 wide and 2 tall.
        for (Door door : List.of(new Door(ModItems.CARRIAGE_DOOR.get(), grid(0, 3, 4, 0), new BlockPos(1, 1, 0)),
                new Door(ModBlocks.BIG_DOOR_OAK_3X3.get(), grid(-1, 1, 2, 0), new BlockPos(0, 1, 0)),
                new Door(ModItems.RUSTY_HATCH.get(), grid(0, 1, 0, 1), new BlockPos(1, 0, 1)),
                new Door(ModItems.HITECH_DOOR.get(), grid(-1, 1, 1, 0), new BlockPos(1, 1, 0)))) {
            TestWorld w = new TestWorld();
            ServerPlayer player = w.player(new BlockPos(0, 1, 5), Direction.NORTH);
            boolean hatch = door.item == ModItems.RUSTY_HATCH.get();
            // A hatch needs a wall: the stone north of ORIGIN is clicked on its south face, and
            // the hatch spreads away from it.
            if (hatch) stone(w, ORIGIN.north());
            assertEquals(InteractionResult.SUCCESS, hatch ? place(w, player, door.item, ORIGIN.north(), Direction.SOUTH) : w.place(player, door.item, ORIGIN));
            List<BlockPos> parts = door.parts.stream().map(ORIGIN::offset).toList();
            assertParts(w, ORIGIN, parts);

            BlockPos clicked = ORIGIN.offset(door.clicked);
            assertFalse(shape(w, clicked, true).isEmpty(), door.item + " closed collides");
            // An empty hand makes the click an interaction rather than another placement.
            player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
            assertTrue(w.use(player, clicked, Direction.SOUTH).consumesAction());
            MultiBlockDoorBlockEntity be = w.blockEntity(ORIGIN, MultiBlockDoorBlockEntity.class);
            assertEquals(DoorState.OPENING, be.getDoorState());
            // The door is ticked for exactly its own opening time, read from the origin's block
            // entity.
            w.tick(be.getOpeningTime());
            assertEquals(DoorState.OPENED, be.getDoorState());
            assertTrue(shape(w, clicked, true).isEmpty(), door.item + " open lets through");

            // The last offset is the grid's far corner (x1, y1, z1), the part farthest from the
            // origin, yet every part including the origin must become air.
            assertTrue(player.gameMode.destroyBlock(parts.getLast()));
            for (BlockPos pos : parts) assertTrue(w.level.getBlockState(pos).isAir(), door.item + " " + pos);
        }
    }

    @Test
    void placementIsRefusedWhereAnyPartIsBlockedAndHatchesOnlyGoOnWalls() {
        TestWorld w = new TestWorld();
        ServerPlayer player = w.player(new BlockPos(0, 1, 5), Direction.NORTH);
        // ORIGIN.offset(3, 4, 0), the carriage door's top corner part; one blocked part refuses
        // the whole door and places nothing.
        stone(w, new BlockPos(3, 5, 0));
        assertEquals(InteractionResult.FAIL, w.place(player, ModItems.CARRIAGE_DOOR.get(), ORIGIN));
        assertTrue(w.level.getBlockState(ORIGIN).isAir());

        // A click on the top of the floor block is a floor placement, which the hatch refuses.
        assertEquals(InteractionResult.FAIL, place(w, player, ModItems.RUSTY_HATCH.get(), ORIGIN.below(), Direction.UP));
        assertTrue(w.level.getBlockState(ORIGIN).isAir());

        // Against a wall south of it the hatch reaches north and west; a block at its far corner refuses it.
        stone(w, ORIGIN.south());
        stone(w, ORIGIN.offset(-1, 0, -1));
        assertEquals(InteractionResult.FAIL, place(w, player, ModItems.RUSTY_HATCH.get(), ORIGIN.south(), Direction.NORTH));
        assertTrue(w.level.getBlockState(ORIGIN).isAir());
    }

    @Test
    void redstoneNextToAPartFarFromTheOriginMovesTheWholeDoor() {
        TestWorld w = new TestWorld();
        ServerPlayer player = w.player(new BlockPos(0, 1, 5), Direction.NORTH);
        w.place(player, ModItems.CARRIAGE_DOOR.get(), ORIGIN);
        MultiBlockDoorBlockEntity be = w.blockEntity(ORIGIN, MultiBlockDoorBlockEntity.class);
        // (4, 5, 0) lies just east of the carriage door's top corner part at offset (3, 4, 0), far
        // from the origin, yet the origin's POWERED value follows it.
        BlockPos redstone = new BlockPos(4, 5, 0);
        w.power(redstone, true);
        assertTrue(w.level.getBlockState(ORIGIN).getValue(MultiBlockDoorBlock.POWERED));
        assertEquals(DoorState.OPENING, be.getDoorState());
        // 20 ticks are enough for the carriage door to finish opening, and later closing.
        w.tick(20);
        assertEquals(DoorState.OPENED, be.getDoorState());
        w.power(redstone, false);
        assertFalse(w.level.getBlockState(ORIGIN).getValue(MultiBlockDoorBlock.POWERED));
        assertEquals(DoorState.CLOSING, be.getDoorState());
        w.tick(20);
        assertEquals(DoorState.CLOSED, be.getDoorState());
    }

    @Test
    void eachPartTakesItsSliceOfTheDoorShapeClosedAndMoving() {
        // Full width and height, W deep against the south side, z from 13/16 to 1, for a door
        // placed by a player facing north.
        VoxelShape panel = Shapes.box(0, 0, 1 - W, 1, 1, 1);
        TestWorld w = new TestWorld();
        ServerPlayer player = w.player(new BlockPos(0, 1, 5), Direction.NORTH);
        w.place(player, ModItems.CARRIAGE_DOOR.get(), ORIGIN);
        // Offset (1, 1, 0) is an inner part, so closed it collides as the plain panel.
        assertEquals(panel, shape(w, ORIGIN.offset(1, 1, 0), true));
        w.use(player, ORIGIN, Direction.SOUTH);
        assertEquals(panel, shape(w, ORIGIN.offset(1, 1, 0), false));
        // Once the door is moving, the part keeps its panel outline but loses its collision.
        assertTrue(shape(w, ORIGIN.offset(1, 1, 0), true).isEmpty());
        // While moving, the bottom-left origin still collides over its west half, the part at (3,
        // 2, 0) on the east edge over its east half, and the top-row part at (1, 4, 0) as a whole
        // panel.
        assertEquals(Shapes.box(0, 0, 0, 0.5, 1, 1), shape(w, ORIGIN, true));
        assertEquals(Shapes.box(0.5, 0, 0, 1, 1, 1), shape(w, ORIGIN.offset(3, 2, 0), true));
        assertEquals(panel, shape(w, ORIGIN.offset(1, 4, 0), true));

        w = new TestWorld();
        player = w.player(new BlockPos(0, 1, 5), Direction.NORTH);
        w.place(player, ModItems.HITECH_DOOR.get(), ORIGIN);
        // The hitech door's slice sits in the middle of the block, z from 6/16 to 10/16.
        VoxelShape hitech = Shapes.box(0, 0, 0.375, 1, 1, 0.625);
        assertEquals(hitech, shape(w, ORIGIN.offset(-1, 1, 0), true));
        w.use(player, ORIGIN.offset(-1, 1, 0), Direction.SOUTH);
        assertEquals(hitech, shape(w, ORIGIN.offset(-1, 1, 0), false));
        assertTrue(shape(w, ORIGIN.offset(-1, 1, 0), true).isEmpty());

        w = new TestWorld();
        player = w.player(new BlockPos(0, 1, 5), Direction.NORTH);
        stone(w, ORIGIN.north());
        place(w, player, ModItems.RUSTY_HATCH.get(), ORIGIN.north(), Direction.SOUTH);
        VoxelShape slab = Shapes.box(0, 0, 0, 1, 0.125, 1);
        // A closed hatch collides as a slab 2/16 thick at the bottom of its block.
        assertEquals(slab, shape(w, ORIGIN, true));
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        w.use(player, ORIGIN, Direction.UP);
        assertTrue(shape(w, ORIGIN, true).isEmpty());
        // Open, only the frame edges along the hatch's outer sides are selectable.
        assertEquals(Set.of(new AABB(0, 0, 0, 0.125, 0.125, 1), new AABB(0, 0, 0, 1, 0.125, 0.125)), Set.copyOf(shape(w, ORIGIN, false).toAabbs()));
    }

    @Test
    void aDoorFacingAnotherWayHasItsPartsAndShapesTurned() {
        for (Direction facing : List.of(Direction.SOUTH, Direction.EAST, Direction.NORTH, Direction.WEST)) {
            TestWorld w = new TestWorld();
            // Doors face the placing player, so the player looks the opposite way from the facing
            // expected.
            ServerPlayer player = w.player(new BlockPos(0, 1, 5), facing.getOpposite());
            assertEquals(InteractionResult.SUCCESS, w.place(player, ModBlocks.BIG_DOOR_OAK_3X3.get(), ORIGIN));
            assertEquals(facing, w.level.getBlockState(ORIGIN).getValue(MultiBlockDoorBlock.FACING));
            // A facing with a positive step (south +z, east +x) puts the panel at the block's far
            // side, otherwise at 0; for SOUTH, lo = 13/16 and the box runs z from 13/16 to 1.
            double lo = facing.getStepX() + facing.getStepZ() > 0 ? 1 - W : 0;
            VoxelShape panel = facing.getAxis() == Direction.Axis.X ? Shapes.box(lo, 0, 0, lo + W, 1, 1) : Shapes.box(0, 0, lo, 1, 1, lo + W);
            List<BlockPos> parts = new ArrayList<>();
            for (int side = -1; side <= 1; side++)
                for (int y = 0; y < 3; y++) parts.add(ORIGIN.relative(facing.getClockWise(), side).above(y));
            assertParts(w, ORIGIN, parts);
            for (BlockPos pos : parts) assertEquals(panel, shape(w, pos, false), facing + " " + pos);
        }
        // A hatch lies away from its wall, its origin on one side; a click above the middle of the face sets it on top.
        for (Direction wall : List.of(Direction.SOUTH, Direction.EAST, Direction.NORTH, Direction.WEST)) {
            TestWorld w = new TestWorld();
            ServerPlayer player = w.player(new BlockPos(0, 1, 5), Direction.NORTH);
            BlockPos wallPos = ORIGIN.relative(wall);
            stone(w, wallPos);
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.RUSTY_HATCH.get()));
            // The wall block's centre moved half a block toward ORIGIN lands on the clicked face,
            // and 0.25 up puts the hit in its upper half; for SOUTH, wallPos (0, 1, 1) gives (0.5,
            // 1.75, 1.0).
            Vec3 hit = Vec3.atCenterOf(wallPos).add(-wall.getStepX() * 0.5, 0.25, -wall.getStepZ() * 0.5);
            assertEquals(InteractionResult.SUCCESS, player.gameMode.useItemOn(player, w.level, player.getMainHandItem(), InteractionHand.MAIN_HAND,
                    new BlockHitResult(hit, wall.getOpposite(), wallPos, false)));
            assertTrue(RustyHatchBlock.isTop(w.level.getBlockState(ORIGIN)));
            BlockPos away = ORIGIN.relative(wall.getOpposite()), side = ORIGIN.relative(wall.getClockWise());
            // The four parts: the origin, the block away from the wall, the block on the wall's
            // clockwise side, and the diagonal between those two.
            List<BlockPos> parts = List.of(ORIGIN, away, side, away.relative(wall.getClockWise()));
            assertParts(w, ORIGIN, parts);
            // A hatch set on top collides as a 2/16 slab at the top of each of its four blocks.
            for (BlockPos pos : parts) assertEquals(Shapes.box(0, 0.875, 0, 1, 1, 1), shape(w, pos, true), wall + " " + pos);
        }
    }

    @Test
    void breakingAPartDropsTheDoorOnceAndNothingInCreative() {
        for (GameType mode : List.of(GameType.SURVIVAL, GameType.CREATIVE)) {
            TestWorld w = new TestWorld();
            ServerPlayer player = w.player(new BlockPos(0, 1, 5), Direction.NORTH);
            player.setGameMode(mode);
            w.place(player, ModItems.CARRIAGE_DOOR.get(), ORIGIN);
            // A part in the middle of the door, offset (2, 3, 0), is broken rather than the
            // origin.
            assertTrue(player.gameMode.destroyBlock(ORIGIN.offset(2, 3, 0)));
            for (BlockPos pos : grid(0, 3, 4, 0)) assertTrue(w.level.getBlockState(ORIGIN.offset(pos)).isAir(), mode + " " + pos);
            // The box around the door gathers every dropped item entity from the break.
            List<ItemEntity> drops = w.level.getEntitiesOfClass(ItemEntity.class, new AABB(-8, 0, -8, 8, 8, 8));
            if (mode == GameType.CREATIVE) {
                assertTrue(drops.isEmpty());
            } else {
                // Breaking several part blocks still yields exactly one carriage door item in
                // survival.
                assertEquals(1, drops.size());
                assertEquals(ModItems.CARRIAGE_DOOR.get(), drops.getFirst().getItem().getItem());
            }
        }
    }
}
