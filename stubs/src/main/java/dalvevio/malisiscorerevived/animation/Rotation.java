// Replacement of MalisisCore, written from its callers in MalisisDoors.
package dalvevio.malisiscorerevived.animation;

/** Turns from one angle to another (degrees) about an axis through a point offset from the origin. */
public class Rotation extends Transformation<Rotation> {
    private final float from;
    private final float to;
    private float axisX, axisY = 1, axisZ;
    private float offsetX, offsetY, offsetZ;

    public Rotation(float from, float to) {
        this.from = from;
        this.to = to;
    }

    public Rotation aroundAxis(float x, float y, float z) {
        this.axisX = x;
        this.axisY = y;
        this.axisZ = z;
        return this;
    }

    /** Turns about the point (x, y, z) of the current frame instead of its origin. */
    public Rotation offset(float x, float y, float z) {
        this.offsetX = x;
        this.offsetY = y;
        this.offsetZ = z;
        return this;
    }

    @Override
    protected void transform(Transformable transformable, float elapsed, boolean reverse) {
        float angle = from + (to - from) * progress(elapsed, reverse);
        transformable.translate(offsetX, offsetY, offsetZ);
        transformable.rotate(angle, axisX, axisY, axisZ);
        transformable.translate(-offsetX, -offsetY, -offsetZ);
    }
}
