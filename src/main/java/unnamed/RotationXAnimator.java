/*
 * Adds a rotationX animation from -90 to 0 degrees over duration, flipping the view in about its
 * horizontal axis.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;

public class RotationXAnimator extends BaseAnimator {
    @Override
    public void animateIn(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "rotationX", new float[]{-90.0f, 0.0f}).setDuration(duration)
        );
    }
}
