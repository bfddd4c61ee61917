package unnamed;

import com.raldevel.fakecall.callui.MiuiCall;

/**
 * Ends the call in progress with the timer's duration.
 */
public class MiuiHangUpClickListener extends HangupClickListener {

    public MiuiHangUpClickListener(MiuiCall call) {
        super(call, call.callTimer);
    }
}
