/*
 * The Builder gathers the activity, anchor, texts and callback, and build passes it to the
 * constructor, which adds one centred white TextView and a touch listener. show adds the tip full
 * size to the activity's decor view and calls the enter callback at once. dismiss removes it and
 * calls the exit callback. Each frame, onDraw dims the whole view and then erases a rectangle or
 * circle at the anchor's current window position.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Spotlight tip: dims the screen except around the anchor view and shows a message. A touch
 * outside the spotlight dismisses it and tells the callback.
 */
public class SpotlightTip extends FrameLayout {
    public static class Builder {
        public final Activity activity;
        public View anchor;
        public String message;
        public CharSequence subtitle;
        public AnimationCallback callback;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public SpotlightTip build() {
            return new SpotlightTip(this);
        }
    }

    public final Builder builder;
    public ShapeStyle focusShape = ShapeStyle.ROUNDED_RECTANGLE;
    public boolean cancelable = true;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] location = new int[2];

    public SpotlightTip(Builder builder) {
        super(builder.activity);
        this.builder = builder;
        // FrameLayout skips onDraw by default; without this the dimming and cutout would never be
        // drawn.
        setWillNotDraw(false);
        // A software layer makes the CLEAR paint erase only this view's own pixels, so the screen
        // below shows through the cutout.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        TextView text = new TextView(builder.activity);
        text.setText(builder.subtitle == null ? builder.message : builder.message + "\n" + builder.subtitle);
        text.setTextColor(Color.WHITE);
        text.setTextSize(18f);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnTouchListener(new FocusTouchListener(this));
    }

    public void show() {
        ViewGroup decor = (ViewGroup) builder.activity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.callback != null) {
            builder.callback.onEnterAnimationEnd();
        }
    }

    public void dismiss() {
        // A second dismiss, or one before show, returns here, so the exit callback fires at most
        // once per show.
        if (getParent() == null) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        if (builder.callback != null) {
            builder.callback.onExitAnimationEnd();
        }
    }

    /**
     * Uses window coordinates, which line up with this view's coordinates because it fills the
     * decor view. Example: an anchor at (100, 300) that is 200 wide gives x 200.
     */
    public int getFocusCenterX() {
        if (builder.anchor == null) return 0;
        builder.anchor.getLocationInWindow(location);
        return location[0] + builder.anchor.getWidth() / 2;
    }

    public int getFocusCenterY() {
        if (builder.anchor == null) return 0;
        builder.anchor.getLocationInWindow(location);
        return location[1] + builder.anchor.getHeight() / 2;
    }

    public int getFocusWidth() {
        return builder.anchor == null ? 0 : builder.anchor.getWidth();
    }

    public int getFocusHeight() {
        return builder.anchor == null ? 0 : builder.anchor.getHeight();
    }

    /**
     * Half the larger side: a 200 by 80 anchor gives radius 100, so the circle spans the full
     * width and overflows the height.
     */
    public float getFocusRadius() {
        return Math.max(getFocusWidth(), getFocusHeight()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xB0000000);
        int cx = getFocusCenterX(), cy = getFocusCenterY();
        // Halves use integer division: a 201-pixel width gives 100 each way, so the rectangle is
        // 200 wide. With no anchor every value is 0 and nothing is cleared.
        int hw = getFocusWidth() / 2, hh = getFocusHeight() / 2;
        // Any shape other than CIRCLE, including the default, is cut as a plain rectangle.
        if (focusShape == ShapeStyle.CIRCLE) {
            canvas.drawCircle(cx, cy, getFocusRadius(), clearPaint);
        } else {
            canvas.drawRect(cx - hw, cy - hh, cx + hw, cy + hh, clearPaint);
        }
        super.onDraw(canvas);
    }
}
