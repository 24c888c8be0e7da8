package dalvevio.malisisdoorsrevived.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import dalvevio.malisiscorerevived.animation.Transformable;
import dalvevio.malisiscorerevived.animation.Transformation;
import dalvevio.malisiscorerevived.util.DirectionUtils;
import dalvevio.malisisdoorsrevived.blockentity.DoorBlockEntity;
import dalvevio.malisisdoorsrevived.movement.DoorPart;

import net.minecraft.core.Direction;

import org.jspecify.annotations.Nullable;

/** Shared transform/movement helpers for the door renderers. */
public class DoorRenderHelper {

    /**
     * Pushes the pose for a door part: centres the model frame, applies the placed rotation,
     * shifts a centred door along Z, then applies the part's current movement transformation.
     */
    public static Transformable begin(PoseStack poseStack, DoorBlockEntity be, int rotation,
                                       @Nullable DoorPart part, float partialTick) {
        // Every begin must be paired with end, which pops this pose. Otherwise the pose stack is
        // left unbalanced for the rest of the frame.
        poseStack.pushPose();
        Transformable transformable = Transformable.centered(poseStack);
        // The rotation is counted in quarter turns about Y, so 3 gives 270 degrees. It is applied
        // before the centred shift so that the shift follows the door's facing.
        transformable.rotate(rotation * 90, 0, 1, 0);
        // Centred doors sit 0.40625 further along Z.
        if (be.isCentered()) {
            transformable.translate(0, 0, 0.40625f);
        }

        // A null part, such as gate posts or an OBJ frame, gets only the placement transform and
        // never animates.
        if (part != null) {
            Transformation<?> transformation = be.getMovement().getTransformation(be, part);
            if (transformation != null)
                transformation.transform(transformable, be.getElapsedTime(partialTick));
        }
        return transformable;
    }

    public static Transformable begin(PoseStack poseStack, DoorBlockEntity be, Direction direction,
                                       @Nullable DoorPart part, float partialTick) {
        return begin(poseStack, be, DirectionUtils.getRotationCount(direction), part, partialTick);
    }

    /** Moves the origin from the block centre to its corner for corner-based geometry. */
    public static void toCorner(PoseStack poseStack) {
        // This comes after begin, so the rotation happens about the block centre and not about a
        // corner.
        poseStack.translate(-0.5f, -0.5f, -0.5f);
    }

    public static void end(PoseStack poseStack) {
        poseStack.popPose();
    }
}
