/*
 * Forwards touch events to a SlideView's own handler and consumes every event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.raldevel.fakecall.View.SlideView;
import com.raldevel.fakecall.callui.GalaxyCall;

/**
 * 滑动的touch事件
 */
public class GalaxySlideTouchListener implements View.OnTouchListener {

    /**
     * The argument is ignored.
     */
    public GalaxySlideTouchListener(GalaxyCall galaxyCall) {

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view instanceof SlideView) {
            ((SlideView) view).handleTouch(event);
        }
        // Returning true for every view, SlideView or not, consumes the whole gesture.
        return true;
    }
}
