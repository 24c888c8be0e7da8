package dalvevio.malisisdoorsrevived.movement;

import dalvevio.malisiscorerevived.animation.Transformation;
import dalvevio.malisiscorerevived.animation.Translation;
import dalvevio.malisisdoorsrevived.blockentity.DoorBlockEntity;

/**
 * A door sliding sideways its own width towards its hinge side, into the wall beside it; the two
 * doors of a pair slide apart. Open, it leaves its block free.
 */
public class SlidingDoorMovement implements IDoorMovement {
    @Override
    public Transformation<?> getTransformation(DoorBlockEntity be, DoorPart part) {
        return IDoorMovement.directed(be,
                new Translation(IDoorMovement.isHingeRight(be) ? -1 : 1, 0, 0).forTicks(be.getOpeningTime()));
    }
}
