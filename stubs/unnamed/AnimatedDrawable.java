// Stand-in for Glide 3's GlideDrawable, renamed: a drawable that can play.
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public abstract class AnimatedDrawable extends Drawable implements Animatable {
    public abstract boolean isSized();

    public abstract void setLoopCount(int loopCount);
}
