/*
 * Block entity for a fence gate that reuses the door behavior of DoorBlockEntity and looks for a
 * neighboring gate to pair with as a double gate. getDoubleDoor tries the neighbor on the
 * clockwise side of the facing, then the opposite side, and returns the first one that
 * isMatchingDoubleDoor accepts. isPairedOnLeft uses that result to report on which side the
 * partner sits.
 */
package dalvevio.malisisdoorsrevived.blockentity;

import dalvevio.malisiscorerevived.util.BlockEntityUtils;
import dalvevio.malisiscorerevived.util.DirectionUtils;
import dalvevio.malisisdoorsrevived.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public class FenceGateBlockEntity extends DoorBlockEntity {
    public FenceGateBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.FENCE_GATE.get(), pos, state);
    }

    @Override
    public @Nullable FenceGateBlockEntity getDoubleDoor() {
        // Without a level there are no neighbors to look up.
        if (level == null) {
            return null;
        }

        // The clockwise neighbor is tried first, so when both neighbors match, the gate on that
        // side becomes the pair.
        Direction side = getDirection().getClockWise();
        FenceGateBlockEntity be = BlockEntityUtils.getBlockEntity(FenceGateBlockEntity.class, level,
                worldPosition.relative(side));
        if (isMatchingDoubleDoor(be)) {
            return be;
        }

        be = BlockEntityUtils.getBlockEntity(FenceGateBlockEntity.class, level, worldPosition.relative(side.getOpposite()));
        return isMatchingDoubleDoor(be) ? be : null;
    }

    /**
     * Gates pair only when they are the same block, share their open state and
     * face along the same axis.
     */
    @Override
    public boolean isMatchingDoubleDoor(@Nullable DoorBlockEntity be) {
        // Null and this gate itself can never be a pair.
        if (be == null || be == this) {
            return false;
        }
        if (getBlockState().getBlock() != be.getBlockState().getBlock()) {
            return false;
        }
        if (isOpened() != be.isOpened()) {
            return false;
        }
        return getDirection().getAxis() == be.getDirection().getAxis();
    }

    /** Whether the paired gate is not on this gate's right side; null if unpaired. */
    public @Nullable Boolean isPairedOnLeft() {
        FenceGateBlockEntity pair = getDoubleDoor();
        if (pair == null) {
            return null;
        }
        // The side compared against is EAST rotated by this gate's facing rotation count; the
        // result is true whenever the pair is not at that position.
        Direction right = DirectionUtils.rotate(Direction.EAST, DirectionUtils.getRotationCount(getDirection()));
        return !worldPosition.relative(right).equals(pair.getBlockPos());
    }
}
