/*
 * Answers the incoming call when the slide view reports direction 2: ringing stops, the call
 * screen opens, then voice playback starts.
 */
package unnamed;

import android.view.View;

import com.raldevel.fakecall.View.SlideView.SlideListener;
import com.raldevel.fakecall.callui.GalaxyCall;

public class CallSlideListener implements SlideListener {

    public final GalaxyCall call;

    public CallSlideListener(GalaxyCall call) {
        this.call = call;
    }

    @Override
    public void onSlide(View v, int direction) {
        // Any other direction is ignored, so the call keeps ringing.
        if (direction == 2) {
            call.stopRinging();
            call.startCallUi(true);
            call.playVoice(call.context);
        }
    }
}
