/*
 * Defines a carriage door spanning a 4-wide, 5-tall wall of cells on top of the multi-block door
 * base. A static offset list tells the base which cells belong to the door. The constructor fixes
 * the movement, the sound, single-door mode and an opening time of 20. Bounding boxes switch
 * between a full closed slab and an open frame, depending on what the block entity reports.
 */
package dalvevio.malisisdoorsrevived.block;

import java.util.ArrayList;
import java.util.List;

import dalvevio.malisisdoorsrevived.blockentity.MultiBlockDoorBlockEntity;
import dalvevio.malisisdoorsrevived.door.DoorAppearance;
import dalvevio.malisisdoorsrevived.door.DoorDescriptor;
import dalvevio.malisisdoorsrevived.door.DoorRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class BigDoorBlock extends MultiBlockDoorBlock {
    /**
     * Panel thickness of 3/16 = 0.1875, so the closed slab spans z 0.8125 to 1.
     */
    private static final float W = 3 / 16f;
    private static final List<BlockPos> POSITIONS = new ArrayList<>();

    static {
        // x 0..3 and y 0..4 give 20 offsets in the z = 0 plane, all on the positive-x side of the
        // origin.
        for (int x = 0; x < 4; x++)
            for (int y = 0; y < 5; y++)
                POSITIONS.add(new BlockPos(x, y, 0));
    }

    public BigDoorBlock(BlockBehaviour.Properties properties, DoorAppearance appearance) {
        super(properties, new DoorDescriptor()
                .setMovement(DoorRegistry.CARRIAGE_DOOR)
                .setSound(DoorRegistry.CARRIAGE_DOOR_SOUND)
                .setDoubleDoor(false)
                .setOpeningTime(20), appearance);
    }

    @Override
    protected List<BlockPos> getRelativePositions(BlockState state) {
        // Every state gets this one static list, so a change made to it by any caller would affect
        // every big door.
        return POSITIONS;
    }

    @Override
    public AABB[] getBoundingBoxes(MultiBlockDoorBlockEntity be, BlockState state, boolean collision) {
        // Two half-block posts (x 0–0.5 and 3.5–4, four tall, z −0.5 to 1) plus a lintel over the
        // top row leave a 3-wide, 4-tall gap passable.
        if (collision && (be.isOpened() || be.isMoving()))
            return new AABB[]{
                    new AABB(0, 0, -0.5, 0.5, 4, 1),
                    new AABB(4 - 0.5, 0, -0.5, 4, 4, 1),
                    new AABB(0, 4, 1 - W, 4, 5, 1),
            };

        // Used for outlines in every state, and for collision only while the door is closed and
        // still: one W-thick box over the whole 4×5 face.
        return new AABB[]{new AABB(0, 0, 1 - W, 4, 5, 1)};
    }
}
