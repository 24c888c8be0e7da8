/*
 * Builds one door out of several block positions that belong to a single control block.
 * getPositions rotates the offsets a subclass gives by the facing and moves them to world
 * positions, and placement checks, part placement, part removal and the redstone scan all reuse
 * that list. The MultiBlockDoorBlockEntity at the control position ticks the movement and supplies
 * a shape for each part, and clicks or power changes lead to its openOrCloseDoor or
 * onPowerChanged. The block state holds FACING and POWERED. These blocks render invisibly, let sky
 * light through, refuse liquids and are never pathfindable.
 */
package dalvevio.malisisdoorsrevived.block;

import java.util.ArrayList;
import java.util.List;

import dalvevio.malisiscorerevived.multiblock.IMultiBlockController;
import dalvevio.malisiscorerevived.multiblock.MultiBlockHelper;
import dalvevio.malisiscorerevived.util.BlockEntityUtils;
import dalvevio.malisiscorerevived.util.DirectionUtils;
import dalvevio.malisisdoorsrevived.blockentity.DoorBlockEntity;
import dalvevio.malisisdoorsrevived.blockentity.MultiBlockDoorBlockEntity;
import dalvevio.malisisdoorsrevived.door.DoorAppearance;
import dalvevio.malisisdoorsrevived.door.DoorDescriptor;
import dalvevio.malisisdoorsrevived.door.IDoorBlock;
import dalvevio.malisisdoorsrevived.door.RedstoneBehavior;
import dalvevio.malisisdoorsrevived.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.LiquidBlockContainer;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

/**
 * Base block for multi-block movable pieces.
 *
 * <p>Uses {@link IMultiBlockController} to declare the control-block-relative positions of all
 * parts. Subclasses implement {@link #getRelativePositions} (in control-block-local coordinates)
 * and {@link #getBoundingBoxes}.</p>
 *
 * <p>All parts share the same {@link MultiBlockDoorBlockEntity} stored at the control position.</p>
 */
public abstract class MultiBlockDoorBlock extends Block
        implements EntityBlock, IMultiBlockController, IDoorBlock, LiquidBlockContainer {

    /**
     * Horizontal facing, which sets how many quarter turns getPositions applies to the part
     * offsets.
     */
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    /**
     * Stored as true while any part position receives a neighbour signal; updatePower keeps it in
     * step.
     */
    public static final BooleanProperty POWERED = BlockStateProperties.POWERED;

    protected final DoorDescriptor descriptor;
    protected final DoorAppearance appearance;

    /**
     * dynamicShape is needed because shapes come from the block entity and change while the door
     * moves; the default state faces south, unpowered, and subclasses that add properties set
     * their defaults after this call.
     */
    protected MultiBlockDoorBlock(Properties properties, DoorDescriptor descriptor, DoorAppearance appearance) {
        super(properties.dynamicShape().noOcclusion());
        this.descriptor = descriptor;
        this.appearance = appearance;
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(FACING, Direction.SOUTH)
                .setValue(POWERED, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, POWERED);
    }

    @Override
    public DoorDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public DoorAppearance getAppearance() {
        return appearance;
    }

    // ── IMultiBlockController ────────────────────────────────────────────────

    /**
     * Returns all part positions relative to the control block, before rotation.
     * The control block itself must be included.
     */
    protected abstract List<BlockPos> getRelativePositions(BlockState state);

    /**
     * Returns the bounding boxes in control-block-local space.
     * May return null (e.g. to suppress collision).
     */
    public abstract @Nullable AABB[] getBoundingBoxes(MultiBlockDoorBlockEntity door, BlockState state, boolean collision);

    @Override
    public int getRotation(BlockState state) {
        // The quarter-turn count comes straight from FACING; subclasses may shift it, as
        // RustyHatchBlock does.
        return DirectionUtils.getRotationCount(state.getValue(FACING));
    }

    @Override
    public List<BlockPos> getPositions(BlockPos controlPos, BlockState state) {
        // floorMod keeps the count in 0..3 even if getRotation is negative, so -1 becomes 3
        // quarter turns.
        int rotations = Math.floorMod(getRotation(state), 4);
        List<BlockPos> result = new ArrayList<>();
        for (BlockPos rel : getRelativePositions(state)) {
            int x = rel.getX(), z = rel.getZ();
            // Each step maps (x, z) to (z, -x), one quarter turn about the control block; for
            // example (-1, 0, 1) becomes (1, 0, 1) after one step and (1, 0, -1) after two, and Y
            // never changes.
            for (int i = 0; i < rotations; i++) {
                int tmp = x;
                x = z;
                z = -tmp;
            }
            // Results keep the order of getRelativePositions, and the control block's own offset
            // (0, 0, 0) maps to controlPos itself.
            result.add(controlPos.offset(x, rel.getY(), z));
        }
        return result;
    }

    // ── Block placement and lifecycle ────────────────────────────────────────

    /**
     * Returns the BlockState for placement without checking surrounding blocks.
     * Subclasses may override to add placement constraints; null refuses placement.
     */
    protected @Nullable BlockState getPlacementState(BlockPlaceContext ctx) {
        // Faces opposite to the direction the placer is looking, that is, towards the placer.
        return this.defaultBlockState()
                .setValue(FACING, ctx.getHorizontalDirection().getOpposite());
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // A null from the subclass refuses placement before any world check, and canPlace then
        // checks every rotated part position, so a door is placed only if its whole footprint
        // passes.
        BlockState state = getPlacementState(ctx);
        if (state == null) return null;
        if (!MultiBlockHelper.canPlace(ctx, getPositions(ctx.getClickedPos(), state))) return null;
        return state;
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state,
                             @Nullable LivingEntity placer, ItemStack stack) {
        // The clicked position becomes the control block, and parts are placed only on the server,
        // at the positions computed from the final placed state.
        super.setPlacedBy(level, pos, state, placer, stack);
        if (!level.isClientSide()) {
            MultiBlockHelper.placeParts(level, pos, getPositions(pos, state));
        }
    }

    @Override
    protected void affectNeighborsAfterRemoval(BlockState state, ServerLevel level,
                                                BlockPos pos, boolean movedByPiston) {
        // Removal recomputes the part positions from the removed state, so FACING must still match
        // the one used at placement for the right parts to be cleared.
        MultiBlockHelper.removeParts(level, pos, getPositions(pos, state));
    }

    // ── Rotation / mirror ────────────────────────────────────────────────────

    @Override
    protected BlockState rotate(BlockState state, Rotation rotation) {
        // Only FACING turns; POWERED and any subclass properties are kept as they are.
        return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
    }

    @Override
    protected BlockState mirror(BlockState state, Mirror mirror) {
        // A mirror is applied as the rotation it implies for the current facing.
        return state.rotate(mirror.getRotation(state.getValue(FACING)));
    }

    // ── Static helpers ───────────────────────────────────────────────────────

    public static @Nullable MultiBlockDoorBlockEntity getDoor(BlockGetter level, BlockPos pos) {
        // Typed lookup that may return null; callers pass the control position, since the entity
        // lives there.
        return BlockEntityUtils.getBlockEntity(MultiBlockDoorBlockEntity.class, level, pos);
    }

    // ── EntityBlock ──────────────────────────────────────────────────────────

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Every control block owns one MultiBlockDoorBlockEntity, which holds the door state for
        // all parts.
        return new MultiBlockDoorBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(
            Level level, BlockState state, BlockEntityType<T> type) {
        // Returns a ticker only for the MULTIBLOCK_DOOR entity type, which the cast to
        // DoorBlockEntity relies on.
        if (type != ModBlockEntities.MULTIBLOCK_DOOR.get()) return null;
        return (lvl, pos, st, be) -> DoorBlockEntity.tick(lvl, pos, st, (DoorBlockEntity) be);
    }

    // ── Rendering ────────────────────────────────────────────────────────────

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    // Transparent block — don't block sunlight
    @Override
    protected boolean propagatesSkylightDown(BlockState state) {
        return true;
    }

    // ── Interaction ──────────────────────────────────────────────────────────

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Follows the same order as the trapdoor: no entity or REDSTONE_ONLY passes, the client
        // reports SUCCESS, and the server applies canToggle before toggling.
        MultiBlockDoorBlockEntity door = getDoor(level, pos);
        if (door == null) return InteractionResult.PASS;
        if (door.getDescriptor().getRedstoneBehavior() == RedstoneBehavior.REDSTONE_ONLY) return InteractionResult.PASS;
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        if (!canToggle(door)) return InteractionResult.CONSUME;
        door.openOrCloseDoor();
        // Read after the toggle, so the event reflects the direction the door is now moving.
        level.gameEvent(player, door.getDoorState().isClosingOrClosed() ? GameEvent.BLOCK_CLOSE : GameEvent.BLOCK_OPEN, pos);
        return InteractionResult.CONSUME;
    }

    /** Override to add subclass-specific lock checks. Default: REDSTONE_LOCK blocks when powered. */
    protected boolean canToggle(MultiBlockDoorBlockEntity door) {
        // True unless the door is REDSTONE_LOCK and currently powered according to the entity.
        return door.getDescriptor().getRedstoneBehavior() != RedstoneBehavior.REDSTONE_LOCK || !door.isPowered();
    }

    // ── Redstone ─────────────────────────────────────────────────────────────

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock,
                                   @Nullable Orientation orientation, boolean movedByPiston) {
        // A change next to the control block runs the same scan as a change next to any part.
        updatePower(state, level, pos);
    }

    @Override
    public void onPartNeighborChanged(BlockState originState, Level level,
                                       BlockPos origin, BlockPos partPos,
                                       net.minecraft.world.level.block.Block neighborBlock,
                                       @Nullable Orientation orientation) {
        // The scan always runs from the control block's state and position, whichever part saw the
        // change.
        updatePower(originState, level, origin);
    }

    protected void updatePower(BlockState state, Level level, BlockPos origin) {
        if (level.isClientSide()) return;
        boolean powered = false;
        // The door counts as powered if any of its positions, control block included, has a
        // neighbour signal; the loop stops at the first one found.
        for (BlockPos p : getPositions(origin, state)) {
            if (level.hasNeighborSignal(p)) { powered = true; break; }
        }
        // No write and no entity call happen while the combined signal is unchanged.
        if (powered == state.getValue(POWERED)) return;
        // Only the control block's state carries POWERED, and UPDATE_CLIENTS sends it to clients
        // without notifying neighbours.
        level.setBlock(origin, state.setValue(POWERED, powered), Block.UPDATE_CLIENTS);
        MultiBlockDoorBlockEntity door = getDoor(level, origin);
        if (door == null) return;
        RedstoneBehavior behavior = door.getDescriptor().getRedstoneBehavior();
        // Only STANDARD and REDSTONE_ONLY doors move with power; other behaviours just store
        // POWERED, which canToggle reads through the entity.
        if (behavior == RedstoneBehavior.STANDARD || behavior == RedstoneBehavior.REDSTONE_ONLY) {
            door.onPowerChanged(powered);
        }
    }

    // ── Shape ────────────────────────────────────────────────────────────────

    /** Returns the collision/selection shape for a specific part position. */
    public VoxelShape getPartShape(BlockState originState, BlockGetter level,
                                    BlockPos origin, BlockPos partPos,
                                    CollisionContext ctx, boolean collision) {
        MultiBlockDoorBlockEntity door = getDoor(level, origin);
        // Without an entity a part has no collision but a full-block outline, so it can still be
        // targeted.
        if (door == null) return collision ? Shapes.empty() : Shapes.block();
        return door.getPartShape(partPos, collision);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // For the control block itself, the origin and the part position are the same.
        return getPartShape(state, level, pos, pos, ctx, false);
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return getPartShape(state, level, pos, pos, ctx, true);
    }

    // ── Waterlogging (LiquidBlockContainer) ──────────────────────────────────
    // Refuses all liquids, so these blocks can never be waterlogged.

    @Override
    public boolean canPlaceLiquid(@Nullable LivingEntity entity, BlockGetter level, BlockPos pos,
                                  BlockState state, Fluid fluid) {
        // Liquids are always refused, so the block never holds a fluid.
        return false;
    }

    @Override
    public boolean placeLiquid(LevelAccessor level, BlockPos pos, BlockState state, FluidState fluidState) {
        return false;
    }

    // ── Pathfinding ──────────────────────────────────────────────────────────

    @Override
    protected boolean isPathfindable(BlockState state, PathComputationType type) {
        // Mobs never path through these blocks, whatever the computation type or door state.
        return false;
    }
}
