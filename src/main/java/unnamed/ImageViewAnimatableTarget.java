/*
 * Image target that shows an AnimatedDrawable in an ImageView. It keeps the drawable so onStart
 * and onStop can resume or pause it. loopCount starts at -1 and is applied to each drawable as it
 * arrives.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewAnimatableTarget extends DrawableImageViewTarget {
    public int loopCount;
    public AnimatedDrawable animatable;

    public ImageViewAnimatableTarget(ImageView view) {
        super(view);
        loopCount = -1;
    }

    @Override
    public void onResourceReady(Object resource, RequestListener glideListener) {
        AnimatedDrawable drawable = (AnimatedDrawable) resource;
        if (!drawable.isSized()) {
            // Example: a 300x290 view gives 1.034, inside the 0.05 tolerance, and a 300x280 view
            // gives 1.071, outside it. A zero height yields Infinity or NaN, which fails the
            // check, so no wrapping happens.
            float viewAspect = (float) ((ImageView) view).getWidth() / ((ImageView) view).getHeight();
            float drawableAspect = (float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
            // A near-square drawable in a near-square view is wrapped so it is drawn at the view's width
            if (Math.abs(viewAspect - 1.0f) <= 0.05f && Math.abs(drawableAspect - 1.0f) <= 0.05f) {
                int targetWidth = ((ImageView) view).getWidth();
                Drawable.ConstantState constantState = drawable.getConstantState();
                SizedAnimatedDrawable.SizedConstantState sizedConstantState = 
                    new SizedAnimatedDrawable.SizedConstantState(constantState, targetWidth);
                drawable = new SizedAnimatedDrawable(sizedConstantState, drawable, null);
            }
        }
        super.onResourceReady(drawable, glideListener);
        // The drawable that is finally shown, wrapped or not, is the one kept for onStart and
        // onStop.
        animatable = drawable;
        drawable.setLoopCount(loopCount);
        drawable.start();
    }

    /**
     * Only sets the drawable; starting it is left to onResourceReady.
     */
    @Override
    public void setResource(Object resource) {
        AnimatedDrawable drawable = (AnimatedDrawable) resource;
        ((ImageView) view).setImageDrawable(drawable);
    }

    /**
     * onStart and onStop do nothing until a resource has arrived.
     */
    @Override
    public void onStart() {
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public void onStop() {
        if (animatable != null) {
            animatable.stop();
        }
    }
}
