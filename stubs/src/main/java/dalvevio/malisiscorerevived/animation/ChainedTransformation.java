// Replacement of MalisisCore, written from its callers in MalisisDoors.
package dalvevio.malisiscorerevived.animation;

/**
 * Plays its transformations one after another; lasts the sum of their durations. All are applied
 * at every moment, in order: those done at their end state, those to come at their start state.
 * Reversed, the whole chain plays backwards, last one first.
 */
public class ChainedTransformation extends Transformation<ChainedTransformation> {
    private final Transformation<?>[] transformations;

    public ChainedTransformation(Transformation<?>... transformations) {
        this.transformations = transformations;
    }

    @Override
    public int getDuration() {
        int sum = 0;
        for (Transformation<?> t : transformations) {
            sum += t.getDuration();
        }
        return sum;
    }

    @Override
    protected void transform(Transformable transformable, float elapsed, boolean reverse) {
        int total = getDuration();
        int offset = 0;
        for (Transformation<?> t : transformations) {
            float start = reverse ? total - offset - t.getDuration() : offset;
            t.transform(transformable, elapsed - start, reverse != t.reversed);
            offset += t.getDuration();
        }
    }
}
