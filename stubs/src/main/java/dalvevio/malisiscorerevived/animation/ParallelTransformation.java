// Replacement of MalisisCore, written from its callers in MalisisDoors.
package dalvevio.malisiscorerevived.animation;

/**
 * Plays its transformations together, applied in the given order; lasts as long as the longest.
 * Reversed, the whole plays backwards, so shorter ones run at the end of the span.
 */
public class ParallelTransformation extends Transformation<ParallelTransformation> {
    private final Transformation<?>[] transformations;

    public ParallelTransformation(Transformation<?>... transformations) {
        this.transformations = transformations;
    }

    @Override
    public int getDuration() {
        int longest = 0;
        for (Transformation<?> t : transformations) {
            longest = Math.max(longest, t.getDuration());
        }
        return longest;
    }

    @Override
    protected void transform(Transformable transformable, float elapsed, boolean reverse) {
        int total = getDuration();
        for (Transformation<?> t : transformations) {
            float start = reverse ? total - t.getDuration() : 0;
            t.transform(transformable, elapsed - start, reverse != t.reversed);
        }
    }
}
