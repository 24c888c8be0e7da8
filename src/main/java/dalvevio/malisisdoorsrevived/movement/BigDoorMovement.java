package dalvevio.malisisdoorsrevived.movement;

import dalvevio.malisiscorerevived.animation.Rotation;
import dalvevio.malisiscorerevived.animation.Transformation;
import dalvevio.malisisdoorsrevived.blockentity.DoorBlockEntity;

import org.jspecify.annotations.Nullable;

/**
 * The two leaves of a big multi-block door each turning a quarter on the outer edge of the door,
 * away from the side the door faces (towards -z). The panel lies against the z = 1 face of the
 * door's blocks; the edges are x positions from the origin block's corner.
 */
public class BigDoorMovement implements IDoorMovement {
    private final float leftEdge;
    private final float rightEdge;

    public BigDoorMovement(float leftEdge, float rightEdge) {
        this.leftEdge = leftEdge;
        this.rightEdge = rightEdge;
    }

    @Override
    public @Nullable Transformation<?> getTransformation(DoorBlockEntity be, DoorPart part) {
        return switch (part) {
            case LEFT -> leaf(be, leftEdge, 90);
            case RIGHT -> leaf(be, rightEdge, -90);
            default -> null;
        };
    }

    private static Rotation leaf(DoorBlockEntity be, float edge, float angle) {
        // The block-centred frame puts the corner at -0.5.
        return IDoorMovement.directed(be, new Rotation(0, angle).aroundAxis(0, 1, 0)
                .offset(edge - 0.5f, 0, HINGE).forTicks(be.getOpeningTime()));
    }
}
