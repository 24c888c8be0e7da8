package dalvevio.malisisdoorsrevived.movement;

import dalvevio.malisiscorerevived.animation.ChainedTransformation;
import dalvevio.malisiscorerevived.animation.ParallelTransformation;
import dalvevio.malisiscorerevived.animation.Rotation;
import dalvevio.malisiscorerevived.animation.Transformation;
import dalvevio.malisisdoorsrevived.block.RustyHatchBlock;
import dalvevio.malisisdoorsrevived.blockentity.DoorBlockEntity;

import org.jspecify.annotations.Nullable;

/**
 * The rusty hatch: over the first half of the opening time the wheel on its lid turns half a turn,
 * then the 2x2 lid turns a quarter on its edge at the wall (x 2 of the model, 1/8 thick), lifting
 * up from a floor or dropping down from a ceiling, and carries the wheel with it.
 */
public class RustyHatchMovement implements IDoorMovement {
    @Override
    public @Nullable Transformation<?> getTransformation(DoorBlockEntity be, DoorPart part) {
        if (part != DoorPart.DOOR && part != DoorPart.HANDLE) {
            return null;
        }
        int time = be.getOpeningTime(), unlock = time / 2;
        boolean top = RustyHatchBlock.isTop(be.getBlockState());
        ChainedTransformation lid = new ChainedTransformation(IDoorMovement.pause(unlock),
                new Rotation(0, top ? 90 : -90).aroundAxis(0, 0, 1).offset(1.5f, -0.4375f, 0).forTicks(time - unlock));
        if (part == DoorPart.DOOR) {
            return IDoorMovement.directed(be, lid);
        }
        // The wheel turns about the vertical axis through the middle of the lid.
        return IDoorMovement.directed(be, new ParallelTransformation(lid,
                new Rotation(0, 180).aroundAxis(0, 1, 0).offset(0.5f, 0, 0.5f).forTicks(unlock)));
    }
}
