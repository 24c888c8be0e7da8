/*
 * Block entity that stores a force field's area as a box relative to its own position, together
 * with an opened flag. From that box it derives the field's axis, its block count, the world
 * positions it covers and a thin centered plane that serves as the block shape. setArea and
 * switchForcefield call sync, which on the server marks the entity dirty and sends a block update,
 * and the update tag carries the full saved data. When the block is removed, the multiblock parts
 * at every covered position are removed too.
 */
package dalvevio.malisisdoorsrevived.blockentity;

import java.util.ArrayList;
import java.util.List;

import dalvevio.malisiscorerevived.multiblock.MultiBlockHelper;
import dalvevio.malisiscorerevived.util.AABBUtils;
import dalvevio.malisisdoorsrevived.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

public class ForcefieldBlockEntity extends BlockEntity {
    /**
     * The plane is centered half a block in and is 2/16 of a block thick, spanning 0.4375 to
     * 0.5625 along its axis.
     */
    private static final float HALF_THICKNESS = 1f / 16;

    /**
     * Offsets relative to worldPosition, not world coordinates; null means no area has been set.
     */
    private @Nullable AABB area;
    private boolean opened = false;

    public ForcefieldBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.FORCEFIELD.get(), pos, state);
    }

    public @Nullable AABB getArea() {
        return area;
    }

    public void setArea(AABB area) {
        this.area = area;
        sync();
    }

    public boolean isOpened() {
        return opened;
    }

    public void switchForcefield() {
        opened = !opened;
        sync();
    }

    public Direction.Axis getAxis() {
        // A box at most one block tall is treated as horizontal (Y), and so is a missing area;
        // otherwise a box at most one block wide in X uses X, and any other box uses Z. A 3x1x3
        // area gives Y.
        if (area == null || area.getYsize() <= 1) {
            return Direction.Axis.Y;
        }
        return area.getXsize() <= 1 ? Direction.Axis.X : Direction.Axis.Z;
    }

    public int getSize() {
        if (area == null) {
            return 0;
        }
        // Volume in blocks, rounded; a 3 by 4 by 1 area gives 12.
        return (int) Math.round(area.getXsize() * area.getYsize() * area.getZsize());
    }

    public List<BlockPos> getPositions() {
        List<BlockPos> list = new ArrayList<>();
        if (area == null) {
            // With no area set, the field covers only its own block.
            list.add(worldPosition);
            return list;
        }

        // The max corner is exclusive, so 1 is subtracted; an area with X from 0 to 3 covers
        // offsets 0, 1 and 2. Each position is made immutable before it is stored in the list.
        BlockPos.betweenClosed(
                worldPosition.offset((int) area.minX, (int) area.minY, (int) area.minZ),
                worldPosition.offset((int) area.maxX - 1, (int) area.maxY - 1, (int) area.maxZ - 1))
                .forEach(p -> list.add(p.immutable()));
        return list;
    }

    /**
     * Gets the centered plane of the field, clipped to the given block. The
     * collision shape is empty while the field is opened.
     */
    public VoxelShape getShape(BlockPos pos, boolean collision) {
        // An opened field loses only its collision shape; the non-collision shape is still
        // returned.
        if (area == null || (opened && collision)) {
            return Shapes.empty();
        }

        final double min = 0.5D - HALF_THICKNESS;
        final double max = 0.5D + HALF_THICKNESS;
        // The plane sits at the min edge plus the centered offsets; for axis X with minX 0 it
        // spans X from 0.4375 to 0.5625 over the full Y and Z extent.
        AABB plane = switch (getAxis()) {
            case X -> new AABB(area.minX + min, area.minY, area.minZ, area.minX + max, area.maxY, area.maxZ);
            case Y -> new AABB(area.minX, area.minY + min, area.minZ, area.maxX, area.minY + max, area.maxZ);
            case Z -> new AABB(area.minX, area.minY, area.minZ + min, area.maxX, area.maxY, area.minZ + max);
        };
        return AABBUtils.toShape(AABBUtils.intersect(plane, worldPosition, pos));
    }

    public AABB getRenderBounds() {
        // The area is moved into world space and grown by one block, so rendering is not cut off
        // at its edges.
        return area != null ? area.move(worldPosition).inflate(1) : new AABB(worldPosition);
    }

    private void sync() {
        // Only the server saves and broadcasts; clients receive the new state through the update
        // packet.
        if (level == null || level.isClientSide()) {
            return;
        }
        setChanged();
        level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        opened = input.getBooleanOr("opened", false);
        // A missing area child leaves the area null.
        area = input.child("area").map(AABBUtils::read).orElse(null);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.putBoolean("opened", opened);
        // The area is written only when set, which matches the null fallback on load.
        if (area != null) {
            AABBUtils.write(output.child("area"), area);
        }
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // The full saved data serves as the update tag, so clients receive both the area and the
        // opened flag.
        return saveWithoutMetadata(registries);
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        super.preRemoveSideEffects(pos, state);
        if (level != null) {
            // Parts are removed at every position the area covers, using the removed block's
            // position.
            MultiBlockHelper.removeParts(level, pos, getPositions());
        }
    }
}
