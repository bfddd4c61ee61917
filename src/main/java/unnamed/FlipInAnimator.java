/*
 * Configures the inherited animatorSet to play three animations together: rotate the view about X
 * from 90 to 0 degrees, slide it up from a 300 px offset and fade it in.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class FlipInAnimator extends BaseAnimator {
    @Override
    public void animate(View view) {
        // The fade lasts 1.5 times the base duration in integer arithmetic. A duration of 400
        // gives 600, and 401 gives 601.
        this.animatorSet.playTogether(new Animator[]{ObjectAnimator.ofFloat(view, "rotationX", new float[]{90.0f, 0.0f}).setDuration(this.duration), ObjectAnimator.ofFloat(view, "translationY", new float[]{300.0f, 0.0f}).setDuration(this.duration), ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0f, 1.0f}).setDuration(this.duration * 3L / 2L)});
    }
}
