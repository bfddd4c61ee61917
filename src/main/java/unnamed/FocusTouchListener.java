/*
 * Hit-tests a touch-down against a SpotlightTip's focus area, which is a circle or a centred
 * rectangle. A press inside the area returns false so it passes through to the views beneath. A
 * press outside is consumed, and it dismisses the tip when the tip is cancelable.
 */
package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public class FocusTouchListener implements View.OnTouchListener {
    public final SpotlightTip focusView;

    public FocusTouchListener(SpotlightTip focusView) {
        this.focusView = focusView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event other than the initial press is consumed without a hit test, so only the
        // press decides between pass-through and dismissal.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        boolean contains = false;
        switch (focusView.focusShape) {
            case CIRCLE:
                double dxSquared = Math.pow(focusView.getFocusCenterX() - x, 2);
                double dySquared = Math.pow(focusView.getFocusCenterY() - y, 2);
                double distance = Math.abs(Math.sqrt(dxSquared + dySquared));
                // The test is strictly less-than, so the rim counts as outside: centre (100,100),
                // radius 50 and touch (130,140) give dx 30, dy 40, distance 50, which is outside.
                contains = distance < focusView.getFocusRadius();
                break;
            case ROUNDED_RECTANGLE:
                Rect rect = new Rect();
                // The half-sizes use integer division, so a width of 201 spans 100 px on each
                // side. Rect.contains excludes the right and bottom edges, and a zero-size rect
                // contains no point.
                rect.set(
                        focusView.getFocusCenterX() - (focusView.getFocusWidth() / 2),
                        focusView.getFocusCenterY() - (focusView.getFocusHeight() / 2),
                        focusView.getFocusCenterX() + (focusView.getFocusWidth() / 2),
                        focusView.getFocusCenterY() + (focusView.getFocusHeight() / 2)
                );
                contains = rect.contains((int) x, (int) y);
                break;
        }
        // 点击在焦点区域内时不拦截触摸事件
        if (contains) {
            return false;
        }
        // A press outside the area is consumed even when the tip is not cancelable, so it reaches
        // neither the tip nor the views below.
        if (focusView.cancelable == true) {
            focusView.dismiss();
        }
        return true;
    }
}
