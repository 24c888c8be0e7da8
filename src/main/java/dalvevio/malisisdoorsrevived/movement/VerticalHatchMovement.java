package dalvevio.malisisdoorsrevived.movement;

import dalvevio.malisiscorerevived.animation.ChainedTransformation;
import dalvevio.malisiscorerevived.animation.ParallelTransformation;
import dalvevio.malisiscorerevived.animation.Rotation;
import dalvevio.malisiscorerevived.animation.Transformation;
import dalvevio.malisisdoorsrevived.blockentity.DoorBlockEntity;

import net.minecraft.world.phys.AABB;

/**
 * A reinforced door: over the first half of the opening time its handle turns a quarter, then the
 * door swings open on its hinge like a rotating door, carrying the handle. Closing plays it back.
 */
public class VerticalHatchMovement implements IDoorMovement {
    @Override
    public Transformation<?> getTransformation(DoorBlockEntity be, DoorPart part) {
        int time = be.getOpeningTime(), unlock = time / 2;
        ChainedTransformation door = new ChainedTransformation(IDoorMovement.pause(unlock),
                RotatingDoorMovement.swing(be, true).forTicks(time - unlock));
        if (part != DoorPart.HANDLE) {
            return IDoorMovement.directed(be, door);
        }
        // The swing comes first so that it carries the handle, which turns about the axis through
        // the middle of the door, across its face.
        return IDoorMovement.directed(be, new ParallelTransformation(door,
                new Rotation(0, -90).aroundAxis(0, 0, 1).offset(0, 0.5f, 0).forTicks(unlock)));
    }

    @Override
    public AABB getOpenBox(DoorBlockEntity be, boolean top) {
        return RotatingDoorMovement.swungBox(be, true);
    }
}
