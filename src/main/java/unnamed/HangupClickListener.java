package unnamed;

import android.view.View;
import android.widget.Chronometer;

/**
 * Ends the call. Without a timer (the decline button while ringing) it logs the elapsed seconds,
 * an incoming call as rejected; with the call's timer it logs the timer's seconds.
 */
public class HangupClickListener extends CallActionListener implements View.OnClickListener {
    public final Chronometer timer;

    public HangupClickListener(CallActivity call) {
        this(call, null);
    }

    public HangupClickListener(CallActivity call, Chronometer timer) {
        super(call);
        this.timer = timer;
    }

    @Override
    public void onClick(View v) {
        if (timer == null) {
            decline();
        } else {
            hangUp(timer);
        }
    }
}
