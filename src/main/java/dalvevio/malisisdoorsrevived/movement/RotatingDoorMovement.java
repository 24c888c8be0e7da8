package dalvevio.malisisdoorsrevived.movement;

import dalvevio.malisiscorerevived.animation.Rotation;
import dalvevio.malisiscorerevived.animation.Transformation;
import dalvevio.malisisdoorsrevived.blockentity.DoorBlockEntity;

import net.minecraft.world.phys.AABB;

/**
 * A door turning a quarter on its hinge side into its block, as a vanilla door does. Both halves,
 * and an OBJ door with its handle, turn together.
 */
public class RotatingDoorMovement implements IDoorMovement {
    @Override
    public Transformation<?> getTransformation(DoorBlockEntity be, DoorPart part) {
        return IDoorMovement.directed(be, swing(be, true).forTicks(be.getOpeningTime()));
    }

    @Override
    public AABB getOpenBox(DoorBlockEntity be, boolean top) {
        return swungBox(be, true);
    }

    /**
     * A quarter turn about the hinge line, forward into the block (+z) or backward out of it. The
     * panel reaches from its hinge towards +x for a right hinge, towards -x for a left one.
     */
    static Rotation swing(DoorBlockEntity be, boolean forward) {
        boolean right = IDoorMovement.isHingeRight(be);
        return new Rotation(0, right == forward ? -90 : 90).aroundAxis(0, 1, 0)
                .offset(right ? -HINGE : HINGE, 0, -HINGE);
    }

    /** Where the panel stands after swing: along the hinge side, in front of or behind the hinge. */
    static AABB swungBox(DoorBlockEntity be, boolean forward) {
        double x = IDoorMovement.isHingeRight(be) ? 0 : 1 - THICKNESS;
        return forward ? new AABB(x, 0, 0, x + THICKNESS, 1, 1)
                : new AABB(x, 0, THICKNESS - 1, x + THICKNESS, 1, THICKNESS);
    }
}
