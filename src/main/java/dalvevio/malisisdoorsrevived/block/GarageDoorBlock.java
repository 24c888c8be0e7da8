/*
 * A single-block garage door segment driven only by redstone. Facing and power are kept in the
 * block state, while a GarageDoorBlockEntity holds the door's motion and is ticked through the
 * shared DoorBlockEntity.tick. neighborChanged turns changes in the neighbour signal into
 * onSignalChanged calls. The shape is a thin centred panel only while the door is closed and
 * still, and empty otherwise. Placement copies the facing of a segment directly above or below so
 * stacked segments line up.
 */
package dalvevio.malisisdoorsrevived.block;

import dalvevio.malisiscorerevived.util.AABBUtils;
import dalvevio.malisiscorerevived.util.BlockEntityUtils;
import dalvevio.malisisdoorsrevived.blockentity.DoorBlockEntity;
import dalvevio.malisisdoorsrevived.blockentity.GarageDoorBlockEntity;
import dalvevio.malisisdoorsrevived.door.DoorAppearance;
import dalvevio.malisisdoorsrevived.door.DoorDescriptor;
import dalvevio.malisisdoorsrevived.door.DoorRegistry;
import dalvevio.malisisdoorsrevived.door.DoorState;
import dalvevio.malisisdoorsrevived.door.IDoorBlock;
import dalvevio.malisisdoorsrevived.door.RedstoneBehavior;
import dalvevio.malisisdoorsrevived.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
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
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

public class GarageDoorBlock extends Block implements EntityBlock, IDoorBlock, LiquidBlockContainer {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final BooleanProperty POWERED = BlockStateProperties.POWERED;

    /**
     * Full width and height, but only 3/16 deep, centred between z 0.40625 and 0.59375. It is
     * defined facing south and rotated to the block's FACING before use.
     */
    private static final AABB PANEL = new AABB(0, 0, 6.5 / 16f, 1, 1, 9.5 / 16f);

    /**
     * Shared by every segment of this block: silent, single door, and moved only by redstone.
     */
    private final DoorDescriptor descriptor = new DoorDescriptor()
            .setSound(DoorRegistry.SILENT_SOUND)
            .setDoubleDoor(false)
            .setRedstoneBehavior(RedstoneBehavior.REDSTONE_ONLY);

    public GarageDoorBlock(BlockBehaviour.Properties properties) {
        super(properties.dynamicShape().noOcclusion());
        // New states start facing south and unpowered until placement or a neighbour update
        // changes them.
        registerDefaultState(stateDefinition.any()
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
        return DoorAppearance.SELF;
    }

    @Nullable
    public static GarageDoorBlockEntity getDoor(BlockGetter level, BlockPos pos) {
        return BlockEntityUtils.getBlockEntity(GarageDoorBlockEntity.class, level, pos);
    }

    @Override
    @Nullable
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Above is checked before below, so if both neighbours are segments with different
        // facings, the upper one wins.
        for (var dir : new Direction[]{Direction.UP, Direction.DOWN}) {
            var state = context.getLevel().getBlockState(context.getClickedPos().relative(dir));
            if (state.getBlock() == this)
                return defaultBlockState()
                        .setValue(FACING, state.getValue(FACING));
        }

        // With no adjacent segment, the door faces the player, e.g. a player looking north places
        // a south-facing segment.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    @Nullable
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new GarageDoorBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Only the garage door entity type gets a ticker; any other type is not ticked by this
        // block.
        if (type != ModBlockEntities.GARAGE_DOOR.get())
            return null;

        // Delegates to the generic door tick, which drives the entity's movement.
        return (l, p, s, be) -> DoorBlockEntity.tick(l, p, s, (DoorBlockEntity) be);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, @Nullable Orientation orientation, boolean movedByPiston) {
        // Clients do nothing, and updates caused by another garage segment are ignored.
        if (level.isClientSide() || neighborBlock == this)
            return;

        var be = getDoor(level, pos);
        if (be == null)
            return;

        // The entity is told only when power actually changes. POWERED is saved with UPDATE_CLIENTS,
        // which sends the change to clients without updating neighbours.
        boolean powered = level.hasNeighborSignal(pos);
        if (powered != state.getValue(POWERED)) {
            level.setBlock(pos, state.setValue(POWERED, powered), Block.UPDATE_CLIENTS);
            // The state is written before the entity is told, so the entity already sees the new
            // POWERED value when it reacts.
            be.onSignalChanged(powered);
        }
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        var be = getDoor(level, pos);
        // Reads as be == null || (!moving && CLOSED): the panel shows when there is no entity or
        // the door is closed and still, and vanishes as soon as movement starts. Vanilla also uses
        // this shape for collision unless the collision shape is overridden.
        if (be == null || !be.isMoving() && be.getDoorState() == DoorState.CLOSED)
            return AABBUtils.toShape(new AABB[]{AABBUtils.rotate(PANEL, state.getValue(FACING))});

        return Shapes.empty();
    }

    @Override
    protected BlockState rotate(BlockState state, Rotation rotation) {
        // Only FACING turns; POWERED is kept.
        return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
    }

    @Override
    protected BlockState mirror(BlockState state, Mirror mirror) {
        // Mirroring is expressed as the rotation the mirror applies to the current facing.
        return state.rotate(mirror.getRotation(state.getValue(FACING)));
    }

    @Override
    public boolean canPlaceLiquid(@Nullable LivingEntity player, BlockGetter level, BlockPos pos, BlockState state, Fluid fluid) {
        // Refusing liquids keeps fluids out of the door's cell.
        return false;
    }

    @Override
    public boolean placeLiquid(LevelAccessor level, BlockPos pos, BlockState state, FluidState fluidState) {
        return false;
    }

    @Override
    protected boolean isPathfindable(BlockState state, PathComputationType type) {
        // Mobs do not plan paths through a segment in any state.
        return false;
    }
}
