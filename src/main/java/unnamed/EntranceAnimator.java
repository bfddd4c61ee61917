/*
 * Queues a spin-in: three full turns back to 0 degrees while scaling from 0.1 to full size over
 * duration, with a fade-in that lasts 1.5 times as long, e.g. 1500 ms for a duration of 1000.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;

public class EntranceAnimator extends BaseAnimator {
    @Override
    public void animate(View target) {
        this.animatorSet.playTogether(ObjectAnimator.ofFloat(target, "rotation", new float[]{1080.0F, 720.0F, 360.0F, 0.0F}).setDuration(this.duration), ObjectAnimator.ofFloat(target, "alpha", new float[]{0.0F, 1.0F}).setDuration(this.duration * 3L / 2L), ObjectAnimator.ofFloat(target, "scaleX", new float[]{0.1F, 0.5F, 1.0F}).setDuration(this.duration), ObjectAnimator.ofFloat(target, "scaleY", new float[]{0.1F, 0.5F, 1.0F}).setDuration(this.duration));
    }
}
