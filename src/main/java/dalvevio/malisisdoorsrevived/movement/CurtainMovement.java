package dalvevio.malisisdoorsrevived.movement;

import dalvevio.malisisdoorsrevived.blockentity.DoorBlockEntity;
import dalvevio.malisisdoorsrevived.door.DoorState;

/**
 * A curtain drawn aside towards its hinge side, as a sliding door slides; once fully open it is
 * folded away and no longer drawn, leaving its block free.
 */
public class CurtainMovement extends SlidingDoorMovement {
    @Override
    public boolean shouldRender(DoorBlockEntity be, DoorPart part) {
        return be.getDoorState() != DoorState.OPENED;
    }
}
