// Replacement of MalisisCore, written from its callers in MalisisDoors.
package dalvevio.malisiscorerevived.animation;

/**
 * A movement played over a number of ticks. Before its start it holds its start state, after its
 * duration its end state (a zero duration is at its end state at once); reversed plays it from the
 * end state back to the start state.
 */
public abstract class Transformation<T extends Transformation<T>> {
    protected int duration;
    protected boolean reversed;

    @SuppressWarnings("unchecked")
    public T forTicks(int ticks) {
        this.duration = ticks;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T reversed(boolean reversed) {
        this.reversed = reversed;
        return (T) this;
    }

    public int getDuration() {
        return duration;
    }

    /** Applies the pose reached elapsedTicks after the start. */
    public void transform(Transformable transformable, float elapsedTicks) {
        transform(transformable, elapsedTicks, reversed);
    }

    /** Applies the pose reached elapsed ticks after this one started, played backwards when reverse. */
    protected abstract void transform(Transformable transformable, float elapsed, boolean reverse);

    /** Progress from start (0) to end (1) state at elapsed ticks, clamped. */
    protected float progress(float elapsed, boolean reverse) {
        float done = elapsed < 0 ? 0 : getDuration() <= 0 ? 1 : Math.min(elapsed / getDuration(), 1);
        return reverse ? 1 - done : done;
    }
}
