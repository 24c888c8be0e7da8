/*
 * Defines a 3-wide, 2-tall door centred on its origin column, built on the multi-block door base,
 * with HITECH_DOOR movement, a pneumatic sound and an opening time of 21. A static list gives its
 * six cell offsets. Its collision disappears whenever the door is not fully closed, while its
 * outline stays as one thin slab.
 */
package dalvevio.malisisdoorsrevived.block;

import java.util.ArrayList;
import java.util.List;

import dalvevio.malisisdoorsrevived.blockentity.MultiBlockDoorBlockEntity;
import dalvevio.malisisdoorsrevived.door.DoorAppearance;
import dalvevio.malisisdoorsrevived.door.DoorDescriptor;
import dalvevio.malisisdoorsrevived.door.DoorRegistry;
import dalvevio.malisisdoorsrevived.door.DoorState;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class HitechDoorBlock extends MultiBlockDoorBlock {
    private static final List<BlockPos> POSITIONS = new ArrayList<>();

    static {
        // x −1..1 by y 0..1 gives six offsets, with the origin at the bottom-middle cell.
        for (int x = -1; x <= 1; x++)
            for (int y = 0; y < 2; y++)
                POSITIONS.add(new BlockPos(x, y, 0));
    }

    public HitechDoorBlock(BlockBehaviour.Properties properties, DoorAppearance appearance) {
        super(properties, new DoorDescriptor()
                .setMovement(DoorRegistry.HITECH_DOOR)
                .setSound(DoorRegistry.PNEUMATIC_SOUND)
                .setDoubleDoor(false)
                .setOpeningTime(21), appearance);
    }

    @Override
    protected List<BlockPos> getRelativePositions(BlockState state) {
        return POSITIONS;
    }

    @Override
    public AABB[] getBoundingBoxes(MultiBlockDoorBlockEntity be, BlockState state, boolean collision) {
        // This tests DoorState rather than isOpened/isMoving, and yields null instead of any boxes
        // for every state other than CLOSED.
        if (collision && be.getDoorState() != DoorState.CLOSED)
            return null;

        // 0.25 deep and centred at z 0.375–0.625 over x −1 to 2 and y 0 to 2. It is used for
        // outlines in every state, and for collision only when closed.
        return new AABB[]{new AABB(-1, 0, 0.375, 2, 2, 0.625)};
    }
}
