package unnamed;

import android.view.View;

import com.raldevel.fakecall.R;
import com.raldevel.fakecall.callui.GalaxyCall;

/**
 * Toggles speaker and earpiece.
 */
public class GalaxySpeakerClickListener implements View.OnClickListener {
    public final GalaxyCall call;

    public GalaxySpeakerClickListener(GalaxyCall call) {
        this.call = call;
    }

    @Override
    public void onClick(View v) {
        if (call.timerStarted) {
            FakeCallUtils.enableEarpiece(call.context);
            v.setBackgroundResource(R.drawable.sumsangyangshengqi);
        } else {
            FakeCallUtils.enableSpeaker(call.context);
            v.setBackgroundResource(R.drawable.sumsangyangshengqion);
        }
        call.timerStarted = !call.timerStarted;
    }
}
