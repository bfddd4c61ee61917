package unnamed;

import android.view.View;

import com.raldevel.fakecall.R;
import com.raldevel.fakecall.callui.MiuiCall;

/**
 * Toggles speaker and earpiece.
 */
public class MiuiSpeakerClickListener implements View.OnClickListener {
    public final MiuiCall call;

    public MiuiSpeakerClickListener(MiuiCall call) {
        this.call = call;
    }

    @Override
    public void onClick(View v) {
        if (call.timerStarted) {
            FakeCallUtils.enableEarpiece(call.context);
            v.setBackgroundResource(R.drawable.miuispeaker);
        } else {
            FakeCallUtils.enableSpeaker(call.context);
            v.setBackgroundResource(R.drawable.miuispeakeron);
        }
        call.timerStarted = !call.timerStarted;
    }
}
