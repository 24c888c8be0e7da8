package dalvevio.malisisdoorsrevived.movement;

import dalvevio.malisiscorerevived.animation.Transformation;
import dalvevio.malisiscorerevived.animation.Translation;
import dalvevio.malisisdoorsrevived.blockentity.DoorBlockEntity;
import dalvevio.malisisdoorsrevived.door.DoorState;

/**
 * A curtain drawn aside towards its hinge side; once fully open it is folded away and no longer
 * drawn, leaving its block free.
 */
public class CurtainMovement implements IDoorMovement {
    @Override
    public Transformation<?> getTransformation(DoorBlockEntity be, DoorPart part) {
        return IDoorMovement.directed(be,
                new Translation(IDoorMovement.isHingeRight(be) ? -1 : 1, 0, 0).forTicks(be.getOpeningTime()));
    }

    @Override
    public boolean shouldRender(DoorBlockEntity be, DoorPart part) {
        return be.getDoorState() != DoorState.OPENED;
    }
}
