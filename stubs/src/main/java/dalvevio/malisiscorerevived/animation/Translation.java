// Replacement of MalisisCore, written from its callers in MalisisDoors.
package dalvevio.malisiscorerevived.animation;

/** Moves from one offset to another. */
public class Translation extends Transformation<Translation> {
    private final float fromX, fromY, fromZ;
    private final float toX, toY, toZ;

    /** Moves from no offset to (x, y, z). */
    public Translation(float x, float y, float z) {
        this(0, 0, 0, x, y, z);
    }

    public Translation(float fromX, float fromY, float fromZ, float toX, float toY, float toZ) {
        this.fromX = fromX;
        this.fromY = fromY;
        this.fromZ = fromZ;
        this.toX = toX;
        this.toY = toY;
        this.toZ = toZ;
    }

    @Override
    protected void transform(Transformable transformable, float elapsed, boolean reverse) {
        float p = progress(elapsed, reverse);
        transformable.translate(fromX + (toX - fromX) * p, fromY + (toY - fromY) * p, fromZ + (toZ - fromZ) * p);
    }
}
