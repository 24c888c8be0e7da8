/*
 * Defines a 2×2 flat hatch that is placed by clicking the side of a block: FACING points away from
 * the clicked face, and TOP records whether the click landed in the upper half. The four cell
 * offsets go through the parent's getPositions with one quarter turn fewer than FACING gives.
 * getBoundingBoxes builds an eighth-thick slab at the bottom or top of that space, and cuts it to
 * four edge strips with no collision while the hatch is open or moving.
 */
package dalvevio.malisisdoorsrevived.block;

import java.util.List;

import dalvevio.malisiscorerevived.util.DirectionUtils;
import dalvevio.malisisdoorsrevived.blockentity.MultiBlockDoorBlockEntity;
import dalvevio.malisisdoorsrevived.door.DoorAppearance;
import dalvevio.malisisdoorsrevived.door.DoorDescriptor;
import dalvevio.malisisdoorsrevived.door.DoorRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.AABB;

import org.jspecify.annotations.Nullable;

/**
 * A flat 2×2 hatch placed against the side of a block, in either the top or
 * the bottom of the block space depending on where the clicked face was hit.
 */
public class RustyHatchBlock extends MultiBlockDoorBlock {

    /** FALSE = bottom, TRUE = top of the block space. */
    public static final BooleanProperty TOP = BooleanProperty.create("top");

    /**
     * Slab thickness of one eighth of a block.
     */
    private static final float F = 0.125f;

    /**
     * The control cell plus the cells at -x, +z and both together, covering x -1..1 and z 0..2 in
     * control-local space.
     */
    private static final List<BlockPos> POSITIONS = List.of(
            new BlockPos( 0, 0,  0), new BlockPos(-1, 0,  0),
            new BlockPos( 0, 0,  1), new BlockPos(-1, 0,  1)
    );

    public RustyHatchBlock(Properties properties, DoorAppearance appearance) {
        super(properties,
                new DoorDescriptor()
                        .setMovement(DoorRegistry.RUSTY_HATCH)
                        .setSound(DoorRegistry.RUSTY_HATCH_SOUND)
                        .setDoubleDoor(false)
                        .setOpeningTime(60),
                appearance);
        // TOP is already in the state definition, because createBlockStateDefinition runs before
        // this body, so this only sets its default to bottom.
        this.registerDefaultState(this.defaultBlockState().setValue(TOP, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // super adds FACING and POWERED, which the parent's placement, rotation and power code
        // need.
        super.createBlockStateDefinition(builder);
        builder.add(TOP);
    }

    public static boolean isTop(BlockState state) {
        // States without TOP count as bottom instead of failing on getValue.
        return state.hasProperty(TOP) && Boolean.TRUE.equals(state.getValue(TOP));
    }

    // One step less than the facing's rotation count.
    @Override
    public int getRotation(BlockState state) {
        // The parent's floorMod wraps a negative result, so a rotation count of 0 becomes 3
        // quarter turns.
        return DirectionUtils.getRotationCount(state.getValue(FACING)) - 1;
    }

    @Override
    protected @Nullable BlockState getPlacementState(BlockPlaceContext ctx) {
        Direction side = ctx.getClickedFace();
        // Top or bottom face clicks return null, which getStateForPlacement turns into a refused
        // placement.
        if (side.getAxis() == Direction.Axis.Y) return null; // no floor/ceiling placement
        // Fraction of the block's height where the click landed; a click at y = 64.7 into block y
        // = 64 gives 0.7, so TOP is true.
        double hitY = ctx.getClickLocation().y - ctx.getClickedPos().getY();
        return this.defaultBlockState()
                .setValue(FACING, side.getOpposite())
                .setValue(TOP, hitY > 0.5);
    }

    @Override
    protected List<BlockPos> getRelativePositions(BlockState state) {
        return POSITIONS;
    }

    @Override
    public @Nullable AABB[] getBoundingBoxes(MultiBlockDoorBlockEntity door, BlockState state, boolean collision) {
        boolean top = isTop(state);
        // The top variant spans y 0.875 to 1.0 and the bottom variant spans y 0 to 0.125.
        float y0 = top ? (1.0f - F) : 0.0f;
        float y1 = top ? 1.0f       : F;
        // Open or moving: no collision at all, and the outline is four strips of width F framing
        // the 2×2 area.
        if (door.isOpened() || door.isMoving()) {
            // Open or moving: no collision, selection only along the four edges.
            return collision ? null : new AABB[]{
                    new AABB(-1.0,   y0, 0.0,    1.0,   y1, F),
                    new AABB(-1.0,   y0, 2.0-F,  1.0,   y1, 2.0),
                    new AABB(-1.0,   y0, 0.0,   -1.0+F, y1, 2.0),
                    new AABB( 1.0-F, y0, 0.0,    1.0,   y1, 2.0)
            };
        }
        // Closed: one slab over the whole 2×2 area serves both collision and selection.
        return new AABB[]{ new AABB(-1, y0, 0, 1, y1, 2) }; // closed hatch
    }
}
