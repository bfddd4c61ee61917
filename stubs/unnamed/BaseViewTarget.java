// Stand-in for Glide 3's ViewTarget, renamed: the view plus the load callbacks a target overrides.
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class BaseViewTarget<T extends View, Z> {
    public final T view;

    public BaseViewTarget(T view) {
        this.view = view;
    }

    public void onLoadStarted(Drawable placeholder) {
    }

    public void onLoadFailed(Exception e, Drawable errorDrawable) {
    }

    public void onLoadCleared(Drawable placeholder) {
    }

    public abstract void onResourceReady(Z resource, TransitionAnimation<? super Z> animation);

    /** The tree's other name for Glide's GlideAnimation: hands on without an animation. */
    public void onResourceReady(Z resource, RequestListener listener) {
        onResourceReady(resource, (TransitionAnimation<? super Z>) null);
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
