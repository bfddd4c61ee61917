package unnamed;

import android.view.View;

import com.raldevel.fakecall.R;
import com.raldevel.fakecall.callui.LenovoCall;

/**
 * Toggles speaker and earpiece.
 */
public class LenovoSpeakerClickListener implements View.OnClickListener {
    public final LenovoCall call;

    public LenovoSpeakerClickListener(LenovoCall call) {
        this.call = call;
    }

    @Override
    public void onClick(View v) {
        if (call.timerStarted) {
            FakeCallUtils.enableEarpiece(call.context);
            v.setBackgroundResource(R.drawable.lenovospeaker);
        } else {
            FakeCallUtils.enableSpeaker(call.context);
            v.setBackgroundResource(R.drawable.lenovospeakeron);
        }
        call.timerStarted = !call.timerStarted;
    }
}
