/*
 * Stops the pulse animation on any touch and passes the event to a SlideView. Returning true
 * consumes the touch, so the following move and up events also come to this listener.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.view.MotionEvent;
import android.view.View;

import com.raldevel.fakecall.View.SlideView;
import com.raldevel.fakecall.callui.MiuiCall;

public class CallTouchListener implements View.OnTouchListener {

    public final MiuiCall miuiCall;

    public CallTouchListener(MiuiCall miuiCall) {
        this.miuiCall = miuiCall;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Reads the field fresh on every touch, because miuiCall may create or clear pulseSet
        // after this listener is built.
        AnimatorSet pulseSet = this.miuiCall.pulseSet;
        if (pulseSet != null) {
            pulseSet.cancel();
        }
        if (v instanceof SlideView) {
            ((SlideView) v).handleTouch(event);
        }
        // Returns true even when v is not a SlideView, so the touch never reaches any other
        // handler.
        return true;
    }
}
