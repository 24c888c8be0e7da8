package dalvevio.malisisdoorsrevived.blockentity;

import java.util.HashMap;
import java.util.Map;

import dalvevio.malisiscorerevived.util.AABBUtils;
import dalvevio.malisisdoorsrevived.block.MultiBlockDoorBlock;
import dalvevio.malisisdoorsrevived.registry.ModBlockEntities;
import dalvevio.malisisdoorsrevived.registry.ModDataComponents;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

public class MultiBlockDoorBlockEntity extends DoorBlockEntity
{
    /**
     * Frame block appearance, synced to the client.
     * Falls back to {@link Blocks#QUARTZ_BLOCK} when unset.
     */
    protected @Nullable BlockState frameState = null;

    /**
     * Per-part shapes keyed by packed relative offset (long) and collision flag,
     * invalidated on {@link #invalidateShapes()}.
     */
    private final Map<Long, VoxelShape> partShapes = new HashMap<>();

    /**
     * Creates a door block entity at the specified position.
     *
     * @param pos   position of the block
     * @param state block state
     */
    @SuppressWarnings("this-escape")
    public MultiBlockDoorBlockEntity(BlockPos pos, BlockState state)
    {
        this(ModBlockEntities.MULTIBLOCK_DOOR.get(), pos, state);
    }

    /**
     * Subclasses create a specific BlockEntityType.
     *
     * @param type  block entity type
     * @param pos   position
     * @param state block state
     */
    @SuppressWarnings("this-escape")
    public MultiBlockDoorBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state)
    {
        super(type, pos, state);
    }

    /**
     * Returns the frame block state for rendering, defaulting to quartz.
     */
    public BlockState getFrameState()
    {
        return frameState != null ? frameState : Blocks.QUARTZ_BLOCK.defaultBlockState();
    }

    /**
     * Sets the frame block state and syncs it to the client.
     *
     * @param frameState the block state to use as the door frame, or null to reset
     */
    public void setFrameState(@Nullable BlockState frameState)
    {
        this.frameState = frameState;
        // Sync after assigning, so the client receives the new value.
        this.sync();
    }

    @Override
    public DoorBlockEntity getDoubleDoor()
    {
        // Multiblock doors never pair into a double door.
        return null;
    }

    /**
     * Returns the rotation for this multiblock door.
     *
     * @return the rotation
     */
    public int getRotation()
    {
        BlockState state = this.getBlockState();
        // Falls back to 0 when the block here is not a MultiBlockDoorBlock.
        return state.getBlock() instanceof MultiBlockDoorBlock block ? block.getRotation(state) : 0;
    }

    /**
     * Returns the voxel shape for a specific part of the multiblock.
     *
     * @param partPos   the body part position (in world coordinates)
     * @param collision true for collision shape, false for selection shape
     * @return the intersected composite shape
     */
    public VoxelShape getPartShape(BlockPos partPos, boolean collision)
    {
        // Key is the packed offset from this block times two plus a collision bit, so selection
        // and collision shapes of one part are cached apart: a packed offset of 5 gives key 10 for
        // selection and 11 for collision.
        long key = partPos.subtract(worldPosition).asLong() * 2 + (collision ? 1 : 0);
        VoxelShape shape = partShapes.get(key);
        if (shape == null)
        {
            shape = computePartShape(partPos, collision);
            partShapes.put(key, shape);
        }
        return shape;
    }

    /**
     * Computes the rotated and per-part-intersected shape of one body part. Override in
     * subclasses to provide a different shape.
     *
     * @param partPos   the body part position (in world coordinates)
     * @param collision true for collision shape, false for selection shape
     * @return the rotated shape of this part
     */
    protected VoxelShape computePartShape(BlockPos partPos, boolean collision)
    {
        BlockState state = this.getBlockState();
        if (!(state.getBlock() instanceof MultiBlockDoorBlock block))
            return Shapes.block();

        AABB[] boxes = block.getBoundingBoxes(this, state, collision);
        // No boxes means the part has no shape at all, not a full block.
        if (boxes == null)
            return Shapes.empty();

        int rotation = getRotation();
        AABB[] parts = new AABB[boxes.length];

        for (int i = 0; i < boxes.length; i++)
        {
            // A null box leaves its slot in parts null.
            if (boxes[i] == null)
                continue;

            // Each box is rotated first and then clipped to this part's position relative to the
            // door's own position.
            AABB rotated = AABBUtils.rotate(boxes[i], rotation);
            parts[i] = AABBUtils.intersect(rotated, this.worldPosition, partPos);
        }

        return AABBUtils.toShape(parts);
    }

    @Override
    protected void invalidateShapes()
    {
        super.invalidateShapes();
        // The superclass constructor can call this before the field initializers have run, and
        // partShapes is still null then.
        if (partShapes != null)
            partShapes.clear();
    }

    public AABB getRenderBounds()
    {
        BlockState state = this.getBlockState();
        if (!(state.getBlock() instanceof MultiBlockDoorBlock block))
            return new AABB(worldPosition);

        AABB aabb = new AABB(worldPosition);
        for (BlockPos pos : block.getPositions(worldPosition, state))
            aabb = aabb.minmax(new AABB(pos));

        // Covers every part position plus a one-block margin on all sides. A lone block at the
        // origin gives (-1,-1,-1) to (2,2,2).
        return aabb.inflate(1);
    }

    @Override
    protected void readSyncData(ValueInput input)
    {
        super.readSyncData(input);
        // An absent key means no frame was set, so a reset frame reaches the client too.
        this.frameState = input.read("frame", BlockState.CODEC).orElse(null);
    }

    @Override
    protected void saveAdditional(ValueOutput output)
    {
        super.saveAdditional(output);
        // Nothing is written while frameState is null, so a reload falls back to quartz.
        output.storeNullable("frame", BlockState.CODEC, this.frameState);
    }

    @Override
    protected void applyImplicitComponents(DataComponentGetter input)
    {
        super.applyImplicitComponents(input);

        BlockState frame = input.get(ModDataComponents.FRAME_STATE.get());
        // A missing component keeps the current frame.
        if (frame != null)
            this.frameState = frame;
    }

    @Override
    protected void collectImplicitComponents(DataComponentMap.Builder builder)
    {
        super.collectImplicitComponents(builder);

        if (this.frameState != null)
            builder.set(ModDataComponents.FRAME_STATE.get(), this.frameState);
    }

    @Override
    public void removeComponentsFromTag(ValueOutput output)
    {
        super.removeComponentsFromTag(output);

        // The frame travels as the FRAME_STATE component, so the raw tag entry is dropped here.
        output.discard("frame");
    }
}
