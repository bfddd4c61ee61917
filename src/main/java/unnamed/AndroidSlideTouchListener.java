/*
 * Forwards every touch event to the touched view's own handler when that view is a SlideView. It
 * reports each event as consumed, whatever the view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.raldevel.fakecall.View.SlideView;
import com.raldevel.fakecall.callui.AndroidCall;

public class AndroidSlideTouchListener implements View.OnTouchListener {
    /**
     * The call screen argument is neither used nor stored.
     */
    public AndroidSlideTouchListener(AndroidCall callActivity) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v instanceof SlideView) {
            ((SlideView) v).handleTouch(event);
        }
        return true;
    }
}
