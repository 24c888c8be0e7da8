package dalvevio.malisisdoorsrevived.movement;

import dalvevio.malisiscorerevived.animation.Rotation;
import dalvevio.malisiscorerevived.animation.Transformation;
import dalvevio.malisisdoorsrevived.blockentity.DoorBlockEntity;

import org.jspecify.annotations.Nullable;

/**
 * The two leaves of a fence gate each turning a quarter on their post (x 1/16 and 15/16), both
 * towards +z: the gate faces away from the player who opens it, so it opens away from them.
 */
public class FenceGateMovement implements IDoorMovement {
    private static final float POST = 0.4375f;

    @Override
    public @Nullable Transformation<?> getTransformation(DoorBlockEntity be, DoorPart part) {
        return switch (part) {
            case LEFT -> IDoorMovement.directed(be, new Rotation(0, -90).aroundAxis(0, 1, 0)
                    .offset(-POST, 0, 0).forTicks(be.getOpeningTime()));
            case RIGHT -> IDoorMovement.directed(be, new Rotation(0, 90).aroundAxis(0, 1, 0)
                    .offset(POST, 0, 0).forTicks(be.getOpeningTime()));
            default -> null;
        };
    }
}
