package dalvevio.malisisdoorsrevived.movement;

import dalvevio.malisiscorerevived.animation.ChainedTransformation;
import dalvevio.malisiscorerevived.animation.Transformation;
import dalvevio.malisiscorerevived.animation.Translation;
import dalvevio.malisisdoorsrevived.blockentity.DoorBlockEntity;

import org.jspecify.annotations.Nullable;

/**
 * The hi-tech door: over the first third of the opening time its latches draw back, the top one up
 * and the bottom one down; then the two leaves, 1.5 blocks wide each, slide apart into the wall.
 * Every part spans the whole time, so closing plays it back: leaves first, then latches.
 */
public class HitechDoorMovement implements IDoorMovement {
    private static final float LATCH = 0.25f;
    private static final float LEAF = 1.5f;

    @Override
    public @Nullable Transformation<?> getTransformation(DoorBlockEntity be, DoorPart part) {
        int time = be.getOpeningTime(), unlock = time / 3;
        ChainedTransformation chain = switch (part) {
            case TOP -> latch(LATCH, unlock, time);
            case BOTTOM -> latch(-LATCH, unlock, time);
            case LEFT -> leaf(-LEAF, unlock, time);
            case RIGHT -> leaf(LEAF, unlock, time);
            default -> null;
        };
        return chain != null ? IDoorMovement.directed(be, chain) : null;
    }

    private static ChainedTransformation latch(float y, int unlock, int time) {
        return new ChainedTransformation(new Translation(0, y, 0).forTicks(unlock), IDoorMovement.pause(time - unlock));
    }

    private static ChainedTransformation leaf(float x, int unlock, int time) {
        return new ChainedTransformation(IDoorMovement.pause(unlock), new Translation(x, 0, 0).forTicks(time - unlock));
    }
}
