// Stand-in for Glide 3's SquaringDrawable, renamed: draws the wrapped drawable as a square of the given side.
package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Reports one side length as both intrinsic width and height while forwarding bounds, drawing,
 * alpha, color filter, opacity and animation calls to the wrapped drawable; its constant state
 * rebuilds a wrapper around a fresh wrapped copy.
 */
public class SizedAnimatedDrawable extends AnimatedDrawable {
    public final SizedConstantState state;
    public final AnimatedDrawable wrapped;

    public SizedAnimatedDrawable(SizedConstantState state, AnimatedDrawable wrapped, Resources res) {
        this.state = state;
        this.wrapped = wrapped != null ? wrapped : (AnimatedDrawable) state.wrapped.newDrawable(res);
    }

    @Override
    public int getIntrinsicWidth() {
        return state.side;
    }

    @Override
    public int getIntrinsicHeight() {
        return state.side;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        wrapped.setBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        wrapped.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        wrapped.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        wrapped.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return wrapped.getOpacity();
    }

    @Override
    public boolean isSized() {
        return wrapped.isSized();
    }

    @Override
    public void setLoopCount(int loopCount) {
        wrapped.setLoopCount(loopCount);
    }

    @Override
    public void start() {
        wrapped.start();
    }

    @Override
    public void stop() {
        wrapped.stop();
    }

    @Override
    public boolean isRunning() {
        return wrapped.isRunning();
    }

    @Override
    public ConstantState getConstantState() {
        return state;
    }

    public static class SizedConstantState extends Drawable.ConstantState {
        public final Drawable.ConstantState wrapped;
        public final int side;

        public SizedConstantState(Drawable.ConstantState wrapped, int side) {
            this.wrapped = wrapped;
            this.side = side;
        }

        @Override
        public Drawable newDrawable() {
            return newDrawable(null);
        }

        @Override
        public Drawable newDrawable(Resources res) {
            return new SizedAnimatedDrawable(this, null, res);
        }

        @Override
        public int getChangingConfigurations() {
            return 0;
        }
    }
}
