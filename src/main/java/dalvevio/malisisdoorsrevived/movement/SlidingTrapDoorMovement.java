package dalvevio.malisisdoorsrevived.movement;

import dalvevio.malisiscorerevived.animation.Transformation;
import dalvevio.malisiscorerevived.animation.Translation;
import dalvevio.malisisdoorsrevived.blockentity.DoorBlockEntity;

import org.jspecify.annotations.Nullable;

/**
 * A trapdoor sliding flat its own length towards its hinge side, into the block it hangs on. Open,
 * it leaves its block free.
 */
public class SlidingTrapDoorMovement implements IDoorMovement {
    @Override
    public @Nullable Transformation<?> getTransformation(DoorBlockEntity be, DoorPart part) {
        return part == DoorPart.DOOR
                ? IDoorMovement.directed(be, new Translation(0, 0, -1).forTicks(be.getOpeningTime())) : null;
    }
}
