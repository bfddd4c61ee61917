// Stand-in for discreteseekbar's internal AnimatorCompat, renamed (not served): the animation base ValueAnimatorSeekAnimation extends.
package unnamed;

public abstract class SeekAnimator {
    public abstract void cancel();

    public abstract boolean isRunning();

    public abstract void start();

    public abstract void setDuration(int millis);

    public interface UpdateListener {
        void onAnimationFrame(float value);
    }
}
