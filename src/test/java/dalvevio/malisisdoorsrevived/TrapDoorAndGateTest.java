/*
 * Drives trapdoors and fence gates in a fresh TestWorld through clicks, redstone and blasts, and
 * after each step checks the door entity's DoorState against the block's OPEN property. The tick
 * counts between steps pin the animation lengths: six ticks for the vanilla trapdoor and gate,
 * twelve for the sliding trapdoor. TRIGGER explosions play the part of wind charges, and BLOCK
 * explosions play destroying ones. Two players on opposite sides show which way a gate turns and
 * that paired gates move together.
 */
package dalvevio.malisisdoorsrevived;

import static dalvevio.malisisdoorsrevived.door.DoorState.CLOSED;
import static dalvevio.malisisdoorsrevived.door.DoorState.CLOSING;
import static dalvevio.malisisdoorsrevived.door.DoorState.OPENED;
import static dalvevio.malisisdoorsrevived.door.DoorState.OPENING;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dalvevio.malisisdoorsrevived.blockentity.DoorBlockEntity;
import dalvevio.malisisdoorsrevived.blockentity.TrapDoorBlockEntity;
import dalvevio.malisisdoorsrevived.door.DoorState;
import dalvevio.malisisdoorsrevived.registry.ModBlocks;
import dalvevio.malisisdoorsrevived.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.junit.jupiter.api.Test;

class TrapDoorAndGateTest {
    /**
     * JUnit builds a new instance for each test method by default, so each test starts with its
     * own world.
     */
    private final TestWorld world = new TestWorld();
    private final BlockPos pos = new BlockPos(0, 1, 0);
    /**
     * Stands two blocks north of pos, looking south at it, while other stands two blocks south,
     * looking north; the gate tests use the pair to see a gate turn away from each.
     */
    private final ServerPlayer player = world.player(new BlockPos(0, 1, -2), Direction.SOUTH);
    private final ServerPlayer other = world.player(new BlockPos(0, 1, 2), Direction.NORTH);

    private void blast(BlockPos at, Level.ExplosionInteraction interaction) {
        // The explosion is centred on the block, and the interaction decides the effect: the tests
        // use TRIGGER where a door should toggle and BLOCK where it should break.
        world.level.explode(null, at.getX() + 0.5, at.getY() + 0.5, at.getZ() + 0.5, 1.2f, interaction);
    }

    /** The entity is in the given state and the block's OPEN follows it. */
    private void assertState(DoorState expected, BlockPos at) {
        assertEquals(expected, world.blockEntity(at, DoorBlockEntity.class).getDoorState(), at.toString());
        // OPEN must be true while OPENING as well as OPENED, so the block reports open as soon as
        // the animation starts; the position string tells which block failed when two are checked.
        assertEquals(!expected.isClosingOrClosed(), world.level.getBlockState(at).getValue(BlockStateProperties.OPEN), at.toString());
    }

    private void use(ServerPlayer who, BlockPos at) {
        // The hand is emptied first, so the click reaches the block's own use action and not an
        // item's.
        who.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        world.use(who, at, Direction.UP);
    }

    private Direction facing(BlockPos at) {
        return world.level.getBlockState(at).getValue(BlockStateProperties.HORIZONTAL_FACING);
    }

    @Test
    void J05_trapdoorsOpenAndCloseByHandRedstoneAndWindCharge() {
        world.place(player, Blocks.OAK_TRAPDOOR, pos);
        assertSame(ModBlocks.getAnimated(Blocks.OAK_TRAPDOOR), world.level.getBlockState(pos).getBlock());
        assertInstanceOf(TrapDoorBlockEntity.class, world.level.getBlockEntity(pos));
        use(player, pos);
        assertState(OPENING, pos);
        // It is still OPENING after five ticks and OPENED after the sixth, which pins the trapdoor
        // animation at exactly six ticks.
        world.tick(5);
        assertState(OPENING, pos);
        world.tick(1);
        assertState(OPENED, pos);
        use(player, pos);
        world.tick(6);
        assertState(CLOSED, pos);

        world.power(pos.east(), true);
        assertState(OPENING, pos);
        world.tick(6);
        // With the power still on, a wind-charge blast must not close it.
        blast(pos, Level.ExplosionInteraction.TRIGGER);
        assertState(OPENED, pos);
        world.power(pos.east(), false);
        assertState(CLOSING, pos);
        world.tick(6);
        // Sounds are cleared so that the count below sees only what the blast plays: one sound for
        // the toggle.
        world.level.sounds.clear();
        blast(pos, Level.ExplosionInteraction.TRIGGER);
        assertState(OPENING, pos);
        assertEquals(1, world.level.sounds.size());
        world.tick(6);
        blast(pos, Level.ExplosionInteraction.TRIGGER);
        assertState(CLOSING, pos);

        BlockPos sliding = new BlockPos(4, 1, 0);
        world.place(player, ModItems.SLIDING_TRAPDOOR.get(), sliding);
        assertSame(ModBlocks.SLIDING_TRAPDOOR.get(), world.level.getBlockState(sliding).getBlock());
        use(player, sliding);
        // The sliding trapdoor takes twelve ticks: it is still OPENING after eleven and OPENED
        // after the twelfth.
        world.tick(11);
        assertState(OPENING, sliding);
        world.tick(1);
        assertState(OPENED, sliding);
        use(player, sliding);
        world.tick(12);
        assertState(CLOSED, sliding);
        world.power(sliding.east(), true);
        world.tick(12);
        assertState(OPENED, sliding);
        world.power(sliding.east(), false);
        world.tick(12);
        assertState(CLOSED, sliding);
    }

    @Test
    void ironTrapdoorsIgnoreWindChargesTheAnimatedCopyTheHandAndOnlyADestroyingBlastBreaksThem() {
        world.place(player, Blocks.IRON_TRAPDOOR, pos);
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // A bare-hand click on the iron trapdoor passes and leaves it shut, and so does the blast;
        // only redstone opens it.
        assertEquals(InteractionResult.PASS, world.use(player, pos, Direction.UP));
        blast(pos, Level.ExplosionInteraction.TRIGGER);
        assertState(CLOSED, pos);
        world.power(pos.east(), true);
        assertState(OPENING, pos);

        BlockPos sliding = new BlockPos(4, 1, 0);
        world.place(player, ModItems.SLIDING_TRAPDOOR.get(), sliding);
        // TRIGGER leaves the sliding trapdoor closed, while the BLOCK blast that follows removes
        // it and leaves air.
        blast(sliding, Level.ExplosionInteraction.TRIGGER);
        assertState(CLOSED, sliding);
        blast(sliding, Level.ExplosionInteraction.BLOCK);
        assertTrue(world.level.getBlockState(sliding).isAir());
    }

    @Test
    void J06_gatesTurnAwayFromThePlayerPairAndFollowRedstoneAndWindCharge() {
        world.place(player, Blocks.OAK_FENCE_GATE, pos);
        assertSame(ModBlocks.getAnimated(Blocks.OAK_FENCE_GATE), world.level.getBlockState(pos).getBlock());
        assertEquals(Direction.SOUTH, facing(pos));
        use(other, pos);
        // When other, on the south side looking north, uses the gate, it turns to NORTH before
        // swinging, so it opens away from whoever uses it.
        assertEquals(Direction.NORTH, facing(pos));
        assertState(OPENING, pos);
        world.tick(6);
        assertState(OPENED, pos);
        use(other, pos);
        world.tick(6);
        assertState(CLOSED, pos);
        use(player, pos);
        assertEquals(Direction.SOUTH, facing(pos));
        assertState(OPENING, pos);
        world.tick(6);
        use(player, pos);
        world.tick(6);

        world.power(pos.west(), true);
        assertState(OPENING, pos);
        world.tick(6);
        blast(pos, Level.ExplosionInteraction.TRIGGER);
        assertState(OPENED, pos);
        world.power(pos.west(), false);
        world.tick(6);
        assertState(CLOSED, pos);
        world.level.sounds.clear();
        blast(pos, Level.ExplosionInteraction.TRIGGER);
        assertState(OPENING, pos);
        assertEquals(1, world.level.sounds.size());

        BlockPos a = new BlockPos(4, 1, 0), b = a.east();
        world.place(player, ModItems.CAMO_FENCE_GATE.get(), a);
        world.place(player, ModItems.CAMO_FENCE_GATE.get(), b);
        // Clicking one leaf turns and opens both leaves of a pair placed side by side along the
        // gate's axis.
        use(other, b);
        assertEquals(Direction.NORTH, facing(a));
        assertEquals(Direction.NORTH, facing(b));
        assertState(OPENING, a);
        assertState(OPENING, b);
        world.tick(6);
        use(other, a);
        assertState(CLOSING, b);
        world.tick(6);
        // Power next to a alone still opens b, and removing it closes both.
        world.power(a.north(), true);
        assertState(OPENING, b);
        world.tick(6);
        world.power(a.north(), false);
        assertState(CLOSING, a);
        assertState(CLOSING, b);
    }

    @Test
    void gatesPairOnlyWithTheSameBlockAlongTheSameAxis() {
        BlockPos a = new BlockPos(4, 1, 0), b = a.east(), c = a.west(), d = b.east();
        world.place(player, ModItems.CAMO_FENCE_GATE.get(), a);
        // b is placed by other and so faces NORTH, opposite to a, yet it still pairs; d, placed by
        // a player looking east, lies on the other axis, and c is a different block, so neither
        // joins.
        world.place(other, ModItems.CAMO_FENCE_GATE.get(), b);
        world.place(player, Blocks.OAK_FENCE_GATE, c);
        ServerPlayer west = world.player(new BlockPos(6, 1, 3), Direction.EAST);
        world.place(west, ModItems.CAMO_FENCE_GATE.get(), d);
        use(player, a);
        assertState(OPENING, a);
        assertState(OPENING, b);
        assertState(CLOSED, c);
        assertState(CLOSED, d);
    }
}
