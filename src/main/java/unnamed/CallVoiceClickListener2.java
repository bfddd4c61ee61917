package unnamed;

import android.os.SystemClock;
import android.view.View;

import com.kwad.sdk.R;
import com.raldevel.fakecall.activity.CallVoiceActivity;

public class CallVoiceClickListener2 implements View.OnClickListener {

    public final CallVoiceActivity activity;

    public CallVoiceClickListener2(CallVoiceActivity callVoiceActivity) {
        this.activity = callVoiceActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.recording) {
            v.setBackgroundResource(R.drawable.ic_record_circle_red);
            // Reads the timer before it is reset below. The colon is stripped and the rest is
            // parsed as one number, so "01:23" becomes 123. Any other non-digit character throws.
            activity.showSaveDialog(Integer.valueOf(activity.timer.getText().toString().replace(":", "")));
            activity.timer.stop();
            activity.timer.setBase(SystemClock.elapsedRealtime());
            activity.timer.setTextColor(activity.context.getResources().getColor(R.color.black));
            activity.recordButton.setBackgroundResource(R.drawable.voice_call);
            activity.recording = false;
            return;
        }
        activity.checkPermissionAndRecord();
    }
}
