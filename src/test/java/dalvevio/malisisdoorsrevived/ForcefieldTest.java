/*
 * Tests the forcefield controller item, which the player holds from construction, so every use
 * goes through it. Two clicks pick the opposite corners of a one-block-thick rectangle. The second
 * click places an origin forcefield block with its block entity and multiblock parts over the rest
 * of the rectangle, paying energy per block. Later clicks toggle the whole field open or closed,
 * and a sneak-click removes it. From the asserted numbers, placing and removing cost 20 per block,
 * toggling costs 5 per block, and the controller recharges 5 per tick up to `MAX_ENERGY`. A first
 * corner left unfinished expires after `SELECTION_TIMEOUT` ticks. Refused selections, too little
 * energy and creative mode are covered too.
 */
package dalvevio.malisisdoorsrevived;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import dalvevio.malisiscorerevived.multiblock.MultiBlockHelper;
import dalvevio.malisiscorerevived.multiblock.MultiBlockPartBlock;
import dalvevio.malisisdoorsrevived.block.ForcefieldBlock;
import dalvevio.malisisdoorsrevived.blockentity.ForcefieldBlockEntity;
import dalvevio.malisisdoorsrevived.item.ForcefieldItem;
import dalvevio.malisisdoorsrevived.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.shapes.Shapes;

import org.junit.jupiter.api.Test;

class ForcefieldTest {
    private final TestWorld w = new TestWorld();
    private final ServerPlayer player = w.player(new BlockPos(0, 1, 5), Direction.NORTH);
    /**
     * The tests read energy and selection from this same stack object after putting it in the
     * hand, so they see what the item wrote.
     */
    private final ItemStack controller = new ItemStack(ModItems.FORCEFIELD_CONTROLLER.get());

    ForcefieldTest() {
        player.setItemInHand(InteractionHand.MAIN_HAND, controller);
    }

    private void stone(BlockPos pos) {
        w.level.setBlock(pos, Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
    }

    /** Picks the corners: the space above a floor block, then the space in front of a face of a stone put next to it. */
    private InteractionResult select(BlockPos first, BlockPos second, Direction face) {
        w.use(player, first.below(), Direction.UP);
        BlockPos clicked = second.relative(face.getOpposite());
        if (w.level.getBlockState(clicked).isAir()) stone(clicked);
        return w.use(player, clicked, face);
    }

    private SoundEvent lastSound() {
        // Returns the newest sound the test level recorded.
        return w.level.sounds.getLast().sound();
    }

    /**
     * Looks through every position the test level holds for either an origin forcefield block or a
     * multiblock part.
     */
    private boolean anyField() {
        return w.level.blockPositions().stream().anyMatch(p -> w.level.getBlockState(p).getBlock() instanceof ForcefieldBlock
                || w.level.getBlockState(p).getBlock() instanceof MultiBlockPartBlock);
    }

    @Test
    void J09_fieldIsPlacedPaidToggledRemovedAndTheControllerRecharges() {
        // The corners (-1,1,0) and (1,3,0) span a 3×3 plane at z=0, which is 9 blocks, so placing
        // costs 9×20 = 180.
        BlockPos origin = new BlockPos(-1, 1, 0), part = new BlockPos(1, 3, 0);
        List<BlockPos> field = new ArrayList<>();
        BlockPos.betweenClosed(origin, part).forEach(p -> field.add(p.immutable()));
        assertEquals(InteractionResult.CONSUME, select(origin, part, Direction.WEST));
        assertInstanceOf(ForcefieldBlock.class, w.level.getBlockState(origin).getBlock());
        for (BlockPos pos : field) {
            if (!pos.equals(origin)) assertEquals(origin, MultiBlockHelper.getOrigin(w.level, pos), pos.toString());
            // Every block of the field collides as a slab 2/16 thick, centred in the z=0 plane the
            // field lies in.
            assertEquals(Shapes.box(0, 0, 7 / 16.0, 1, 1, 9 / 16.0), w.level.getBlockState(pos).getCollisionShape(w.level, pos));
        }
        assertEquals(SoundEvents.BEACON_ACTIVATE, lastSound());
        // The expected 2000 − 180 = 1820 is the starting figure for the toggle costs below.
        assertEquals(2000 - 9 * 20, ForcefieldItem.getEnergy(controller));
        assertNull(ForcefieldItem.getSelection(controller));

        ForcefieldBlockEntity be = w.blockEntity(origin, ForcefieldBlockEntity.class);
        // Clicking any part toggles the whole field through the origin's block entity.
        assertEquals(InteractionResult.CONSUME, w.use(player, part, Direction.SOUTH));
        assertTrue(be.isOpened());
        assertTrue(w.level.getBlockState(part).getCollisionShape(w.level, part).isEmpty());
        // An open field has no collision but keeps its outline, so it can still be clicked to
        // close it.
        assertFalse(w.level.getBlockState(part).getShape(w.level, part).isEmpty());
        assertEquals(SoundEvents.BEACON_DEACTIVATE, lastSound());
        // Opening costs 9×5 = 45, taking 1820 to 1775. Closing takes another 45, to 1730.
        assertEquals(1820 - 9 * 5, ForcefieldItem.getEnergy(controller));
        w.use(player, origin, Direction.SOUTH);
        assertFalse(be.isOpened());
        assertFalse(w.level.getBlockState(part).getCollisionShape(w.level, part).isEmpty());
        assertEquals(SoundEvents.BEACON_ACTIVATE, lastSound());
        assertEquals(1775 - 9 * 5, ForcefieldItem.getEnergy(controller));

        player.setShiftKeyDown(true);
        // A sneak-click on the middle block removes the whole field for 180, leaving 1550.
        assertEquals(InteractionResult.CONSUME, w.use(player, new BlockPos(0, 2, 0), Direction.SOUTH));
        player.setShiftKeyDown(false);
        for (BlockPos pos : field) assertTrue(w.level.getBlockState(pos).isAir(), pos.toString());
        assertEquals(SoundEvents.BEACON_DEACTIVATE, lastSound());
        assertEquals(1730 - 9 * 20, ForcefieldItem.getEnergy(controller));

        // Ten ticks at 5 each add 50, giving 1600.
        w.tick(10);
        assertEquals(1550 + 10 * 5, ForcefieldItem.getEnergy(controller));
        // Another 400 ticks would add up to 2000, so the energy stops at `MAX_ENERGY`.
        w.tick(400);
        assertEquals(ForcefieldItem.MAX_ENERGY, ForcefieldItem.getEnergy(controller));

        // Clicking the top of (4,0,4) stores (4,1,4) as a pending first corner.
        w.use(player, new BlockPos(4, 0, 4), Direction.UP);
        assertEquals(new BlockPos(4, 1, 4), ForcefieldItem.getSelection(controller).pos());
        // The selection still holds after exactly `SELECTION_TIMEOUT` ticks and is gone one tick
        // later.
        w.tick(ForcefieldItem.SELECTION_TIMEOUT);
        assertNotNull(ForcefieldItem.getSelection(controller));
        w.tick(1);
        assertNull(ForcefieldItem.getSelection(controller));
    }

    @Test
    void invalidBlockedOrUnpaidSelectionsAreRefusedAndNothingIsPlaced() {
        BlockPos corner = new BlockPos(0, 1, 0);
        // Two blocks thick, a single block, too dear, and a blocked position inside a valid plane.
        assertEquals(InteractionResult.FAIL, select(corner, new BlockPos(1, 2, 1), Direction.DOWN));
        assertEquals(SoundEvents.NOTE_BLOCK_BASS.value(), lastSound());
        assertEquals(InteractionResult.FAIL, select(corner, corner, Direction.UP));
        // The 3×3 plane needs 180 energy, and one short of that is refused with the energy left
        // untouched.
        ForcefieldItem.setEnergy(controller, 9 * 20 - 1);
        assertEquals(InteractionResult.FAIL, select(corner, new BlockPos(2, 1, 2), Direction.UP));
        assertEquals(9 * 20 - 1, ForcefieldItem.getEnergy(controller));
        ForcefieldItem.setEnergy(controller, ForcefieldItem.MAX_ENERGY);
        stone(new BlockPos(1, 1, 1));
        // Clearing the sounds first means the bass note checked below can only come from this
        // refusal.
        w.level.sounds.clear();
        assertEquals(InteractionResult.FAIL, select(corner, new BlockPos(2, 1, 2), Direction.UP));
        assertEquals(SoundEvents.NOTE_BLOCK_BASS.value(), lastSound());
        assertFalse(anyField());
        assertEquals(ForcefieldItem.MAX_ENERGY, ForcefieldItem.getEnergy(controller));
        // A refused second corner also clears the first, so no selection is left pending.
        assertNull(ForcefieldItem.getSelection(controller));

        // Without the energy to toggle, the field stays as it is.
        w.level.setBlock(new BlockPos(1, 1, 1), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        assertEquals(InteractionResult.CONSUME, select(corner, new BlockPos(2, 1, 2), Direction.UP));
        // 44 is one short of the 45 that toggling the 9-block field costs, so the click must leave
        // the field closed and the energy unchanged.
        ForcefieldItem.setEnergy(controller, 9 * 5 - 1);
        w.use(player, new BlockPos(2, 1, 2), Direction.UP);
        assertFalse(w.blockEntity(corner, ForcefieldBlockEntity.class).isOpened());
        assertEquals(9 * 5 - 1, ForcefieldItem.getEnergy(controller));
    }

    @Test
    void creativePlayerPaysNothing() {
        // In creative mode, placing, toggling and removing all work from zero energy, which is
        // still zero at the end.
        player.setGameMode(GameType.CREATIVE);
        ForcefieldItem.setEnergy(controller, 0);
        BlockPos corner = new BlockPos(0, 1, 0), far = new BlockPos(2, 1, 2);
        assertEquals(InteractionResult.CONSUME, select(corner, far, Direction.UP));
        w.use(player, far, Direction.UP);
        assertTrue(w.blockEntity(corner, ForcefieldBlockEntity.class).isOpened());
        player.setShiftKeyDown(true);
        w.use(player, far, Direction.UP);
        assertFalse(anyField());
        assertEquals(0, ForcefieldItem.getEnergy(controller));
    }
}
