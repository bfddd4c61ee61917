/*
 * Record button of the voice screen. A tap while recording stops the timer, resets the UI and
 * offers to save. Any other tap leads to the permission check that starts recording.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

import com.raldevel.fakecall.R;
import com.raldevel.fakecall.activity.CallVoiceActivity;

public class RecordClickListener implements View.OnClickListener {

    public final CallVoiceActivity activity;

    public RecordClickListener(CallVoiceActivity callVoiceActivity) {
        this.activity = callVoiceActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.recording) {
            v.setBackgroundResource(R.drawable.ic_record_circle_red);
            // Reads the timer before it is reset below, in seconds ("01:23" is 83).
            activity.showSaveDialog(FakeCallUtils.parseDurationSeconds(activity.timer.getText().toString()));
            activity.timer.stop();
            // Setting the base to now resets the shown time to zero for the next recording.
            activity.timer.setBase(SystemClock.elapsedRealtime());
            activity.timer.setTextColor(activity.context.getResources().getColor(R.color.black));
            activity.recordButton.setBackgroundResource(R.drawable.voice_call);
            // This is cleared last, so the next tap takes the start path.
            activity.recording = false;
            return;
        }
        activity.checkPermissionAndRecord();
    }
}
