// Replacement of MalisisCore, written from its callers in MalisisDoors.
package dalvevio.malisiscorerevived.animation;

import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Quaternionf;

/** Something transformations move: here, a pose stack whose origin is the block centre. */
public class Transformable {
    private final PoseStack poseStack;

    private Transformable(PoseStack poseStack) {
        this.poseStack = poseStack;
    }

    /** Moves the pose stack's origin to the block centre and acts on it from there. */
    public static Transformable centered(PoseStack poseStack) {
        poseStack.translate(0.5f, 0.5f, 0.5f);
        return new Transformable(poseStack);
    }

    public void translate(float x, float y, float z) {
        poseStack.translate(x, y, z);
    }

    /** Rotates by angle degrees about the axis (x, y, z), counter-clockwise looking down the axis. */
    public void rotate(float angle, float x, float y, float z) {
        poseStack.mulPose(new Quaternionf().rotateAxis((float) Math.toRadians(angle), x, y, z));
    }

    /** Opacity for the renderers; no transformation the doors use fades, so parts stay opaque. */
    public float getAlphaF() {
        return 1f;
    }
}
