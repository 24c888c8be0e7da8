/*
 * Defines a 3×3 door centred on its origin column, built on the multi-block door base. A static
 * list gives the nine cell offsets. The constructor picks a rusty or wooden sound from the metal
 * flag and fixes the movement, single-door mode and an opening time of 15. Bounding boxes switch
 * between a closed slab and two side posts.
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

public class Door3x3Block extends MultiBlockDoorBlock {
    /**
     * 3/16 = 0.1875, used both for the closed panel's depth and for the width of the open side
     * posts.
     */
    private static final float W = 3 / 16f;
    private static final List<BlockPos> POSITIONS = new ArrayList<>();

    static {
        // x runs −1..1 and y runs 0..2, giving nine offsets, so the origin is the bottom-middle
        // cell.
        for (int x = -1; x <= 1; x++)
            for (int y = 0; y < 3; y++)
                POSITIONS.add(new BlockPos(x, y, 0));
    }

    public Door3x3Block(BlockBehaviour.Properties properties, boolean metal, DoorAppearance appearance) {
        super(properties, new DoorDescriptor()
                .setMovement(DoorRegistry.DOOR_3X3)
                .setSound(metal ? DoorRegistry.RUSTY_DOOR_SOUND : DoorRegistry.WOODEN_DOOR_SOUND)
                .setDoubleDoor(false)
                .setOpeningTime(15), appearance);
    }

    @Override
    protected List<BlockPos> getRelativePositions(BlockState state) {
        return POSITIONS;
    }

    @Override
    public AABB[] getBoundingBoxes(MultiBlockDoorBlockEntity be, BlockState state, boolean collision) {
        // When open, only two W-wide posts at x −1 to −0.8125 and 1.8125 to 2 stay solid. Unlike
        // the big door there is no lintel, so the full 3-tall, 2.625-wide gap is passable.
        if (collision && (be.isOpened() || be.isMoving()))
            return new AABB[]{
                    new AABB(-1, 0, -0.5, -1 + W, 3, 1),
                    new AABB(2 - W, 0, -0.5, 2, 3, 1),
            };

        // A closed panel across x −1 to 2, full height 3, in the z 0.8125–1 plane.
        return new AABB[]{new AABB(-1, 0, 1 - W, 2, 3, 1)};
    }
}
