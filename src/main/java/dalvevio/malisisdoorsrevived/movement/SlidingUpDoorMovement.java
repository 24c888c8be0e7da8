package dalvevio.malisisdoorsrevived.movement;

import dalvevio.malisiscorerevived.animation.Transformation;
import dalvevio.malisiscorerevived.animation.Translation;
import dalvevio.malisisdoorsrevived.blockentity.DoorBlockEntity;

/**
 * A door sliding straight up its full height of two blocks, into the wall above, so the whole
 * opening is left free.
 */
public class SlidingUpDoorMovement implements IDoorMovement {
    @Override
    public Transformation<?> getTransformation(DoorBlockEntity be, DoorPart part) {
        return IDoorMovement.directed(be, new Translation(0, 2, 0).forTicks(be.getOpeningTime()));
    }
}
