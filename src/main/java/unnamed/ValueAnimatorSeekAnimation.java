/*
 * Drives a seek bar's animation position with a float ValueAnimator; start, cancel, isRunning and
 * setDuration delegate to it.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar$a;

@TargetApi(11)
public class ValueAnimatorSeekAnimation extends SeekAnimator {

    public ValueAnimator animator;

    /**
     * The callback must be a DiscreteSeekBar$a, since each frame casts it; any other type fails at
     * the first update.
     */
    public ValueAnimatorSeekAnimation(float from, float to, final SeekAnimator.UpdateListener callback) {
        animator = ValueAnimator.ofFloat(from, to);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                ((DiscreteSeekBar$a) callback).this$0.setAnimationPosition(value);
            }
        });
    }

    @Override
    public void cancel() {
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void start() {
        animator.start();
    }

    /**
     * Takes milliseconds, so 250 animates from the start value to the end value in a quarter
     * second.
     */
    @Override
    public void setDuration(int millis) {
        animator.setDuration(millis);
    }
}
