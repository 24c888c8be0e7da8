package dalvevio.malisisdoorsrevived.movement;

import dalvevio.malisiscorerevived.animation.Transformation;
import dalvevio.malisisdoorsrevived.blockentity.DoorBlockEntity;
import dalvevio.malisisdoorsrevived.blockentity.SaloonDoorBlockEntity;

import net.minecraft.world.phys.AABB;

/**
 * A saloon door swinging a quarter on its hinge, forward or backward as its entity remembers: away
 * from the player who walked into it.
 */
public class SaloonDoorMovement implements IDoorMovement {
    @Override
    public Transformation<?> getTransformation(DoorBlockEntity be, DoorPart part) {
        return IDoorMovement.directed(be, RotatingDoorMovement.swing(be, isForward(be)).forTicks(be.getOpeningTime()));
    }

    @Override
    public AABB getOpenBox(DoorBlockEntity be, boolean top) {
        return RotatingDoorMovement.swungBox(be, isForward(be));
    }

    private static boolean isForward(DoorBlockEntity be) {
        return !(be instanceof SaloonDoorBlockEntity saloon) || !saloon.isBackward();
    }
}
