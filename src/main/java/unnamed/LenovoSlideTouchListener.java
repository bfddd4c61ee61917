/*
 * Touch listener for LenovoCall's slide control. It stops any running translation animation,
 * forwards the event to the view when that view is a SlideView, and consumes every event it sees.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.raldevel.fakecall.View.SlideView;
import com.raldevel.fakecall.callui.LenovoCall;

public class LenovoSlideTouchListener implements View.OnTouchListener {
    public final LenovoCall call;

    public LenovoSlideTouchListener(LenovoCall call) {
        this.call = call;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (call.translationAnimator != null) {
            call.translationAnimator.cancel();
        }
        if (v instanceof SlideView) {
            ((SlideView) v).handleTouch(event);
        }
        return true;
    }
}
