package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;

public class FlipAnimation extends BaseAnimator {
    /**
     * Rotation and slide last duration, while alpha lasts half as long again (400 ms gives 600
     * ms), so the fade continues after the view settles.
     */
    @Override
    public void animateView(View target) {
        //Create y-axis flip animation
        ObjectAnimator rotateY = ObjectAnimator.ofFloat(target, "rotationY", 90, 0)
            .setDuration(duration);

        //create translate animation at x-axis
        ObjectAnimator translateX = ObjectAnimator.ofFloat(target, "translationX", -300, 0)
            .setDuration(duration);

        //the alpha animation lasts 3/2 of the duration
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha", 0, 1)
            .setDuration(duration * 3 / 2);

        //Group all animations together
        animatorSet.playTogether(
                rotateY,
                translateX,
                alpha
        );
    }
}
