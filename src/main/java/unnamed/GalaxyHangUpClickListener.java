package unnamed;

import com.raldevel.fakecall.callui.GalaxyCall;

/**
 * Ends the call in progress with the timer's duration.
 */
public class GalaxyHangUpClickListener extends HangupClickListener {

    public GalaxyHangUpClickListener(GalaxyCall call) {
        super(call, call.callTimer);
    }
}
