/*
 * Moves a centred handle view by hand. The owner forwards touch events to handleTouch, which drags
 * the handle with the finger and springs it back on release. Past a width-based threshold it also
 * tells the listener which way the handle went. The slideLeft and slideRight flags limit the
 * directions and pick the status code.
 */
package com.raldevel.fakecall.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a handle (the content view) that follows horizontal drags in the allowed direction(s).
 * Released past the threshold it reports onSlide: 1 = left (left only), 2 = right (right only),
 * 3 = left end and 4 = right end (both ways); otherwise it springs back.
 */
public class SlideView extends FrameLayout {
    public interface SlideListener {
        void onSlide(View v, int status);
    }

    private View contentView;
    private boolean slideLeft;
    private boolean slideRight;
    private SlideListener listener;
    private float downX;

    public SlideView(Context context) {
        super(context);
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This replaces any earlier handle, so there is at most one handle at a time.
     */
    public void setContentView(View view) {
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public View getContentView() {
        return contentView;
    }

    public void setSlideLeft(boolean value) {
        slideLeft = value;
    }

    public void setSlideRight(boolean value) {
        slideRight = value;
    }

    public void setSlideLeftRight(boolean value) {
        slideLeft = value;
        slideRight = value;
    }

    public void setOnSlideListener(SlideListener listener) {
        this.listener = listener;
    }

    /**
     * Movement in a disabled direction becomes 0. For example, with only right allowed, a leftward
     * drag leaves the handle still and never reports.
     */
    private float clamp(float dx) {
        if (dx < 0 && !slideLeft) return 0;
        if (dx > 0 && !slideRight) return 0;
        return dx;
    }

    public void handleTouch(MotionEvent event) {
        if (contentView == null) return;
        // dx is computed before the switch, from the previous downX; the ACTION_DOWN branch
        // doesn't use it.
        float dx = clamp(event.getX() - downX);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                contentView.setTranslationX(dx);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                contentView.animate().translationX(0).setDuration(200).start();
                // The threshold is a third of the width but at least 100 px: a 900-px view needs
                // 300, and a 240-px view needs 100.
                float threshold = Math.max(getWidth() / 3f, 100f);
                // Only a real lift reports; ACTION_CANCEL just springs back.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) >= threshold && listener != null) {
                    boolean both = slideLeft && slideRight;
                    listener.onSlide(this, dx < 0 ? (both ? 3 : 1) : (both ? 4 : 2));
                }
                break;
        }
    }
}
