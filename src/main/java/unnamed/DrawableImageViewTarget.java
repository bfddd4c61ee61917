/*
 * Shows placeholder and error drawables directly on the wrapped ImageView and leaves displaying
 * the final resource to the subclass's setResource.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public abstract class DrawableImageViewTarget<Z> extends BaseViewTarget<ImageView, Z> implements TransitionAnimation.DrawableTarget {
    public abstract void setResource(Z resource);

    public DrawableImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        this.view.setImageDrawable(placeholder);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        this.view.setImageDrawable(errorDrawable);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        this.view.setImageDrawable(placeholder);
    }

    @Override
    public void onResourceReady(Z resource, TransitionAnimation<? super Z> animation) {
        // The animation gets the first chance to display the resource; setResource runs only when
        // there is no animation or animate returns false.
        if (animation == null || !animation.animate(resource, this)) {
            setResource(resource);
        }
    }
}
