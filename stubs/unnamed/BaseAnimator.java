// Stand-in for NiftyDialogEffects' BaseEffects, renamed: the effect base whose hooks fill the AnimatorSet that start() plays.
package unnamed;

import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimator {
    public AnimatorSet animatorSet = new AnimatorSet();
    public long duration = 700;

    public void animate(View view) {
    }

    public void animateView(View view) {
    }

    public void animateIn(View view) {
    }

    public BaseAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    /** Each subclass fills one of the three hooks (the tree names the library's one hook three ways). */
    public void start(View view) {
        view.setPivotX(view.getMeasuredWidth() / 2.0f);
        view.setPivotY(view.getMeasuredHeight() / 2.0f);
        animatorSet = new AnimatorSet();
        animate(view);
        animateView(view);
        animateIn(view);
        animatorSet.start();
    }
}
