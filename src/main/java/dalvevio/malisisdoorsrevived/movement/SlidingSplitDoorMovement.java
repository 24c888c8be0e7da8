package dalvevio.malisisdoorsrevived.movement;

import dalvevio.malisiscorerevived.animation.Transformation;
import dalvevio.malisiscorerevived.animation.Translation;
import dalvevio.malisisdoorsrevived.blockentity.DoorBlockEntity;

import org.jspecify.annotations.Nullable;

/** A door parting in the middle: the upper half slides up a block, the lower half down a block. */
public class SlidingSplitDoorMovement implements IDoorMovement {
    @Override
    public @Nullable Transformation<?> getTransformation(DoorBlockEntity be, DoorPart part) {
        return switch (part) {
            case TOP -> IDoorMovement.directed(be, new Translation(0, 1, 0).forTicks(be.getOpeningTime()));
            case BOTTOM -> IDoorMovement.directed(be, new Translation(0, -1, 0).forTicks(be.getOpeningTime()));
            default -> null;
        };
    }
}
