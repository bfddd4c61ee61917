package unnamed;

import com.raldevel.fakecall.callui.LenovoCall;

/**
 * Ends the call in progress with the timer's duration.
 */
public class LenovoHangUpClickListener extends HangupClickListener {

    public LenovoHangUpClickListener(LenovoCall call) {
        super(call, call.callTimer);
    }
}
