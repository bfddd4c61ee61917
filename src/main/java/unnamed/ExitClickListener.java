/*
 * Click handler that ends the simulated call. It reports the process kill to MobclickAgent, stores
 * the timer duration and a normalized call type, saves the record and stops ringing. It then waits
 * 300 ms, finishes, releases the application and exits the process.
 */
package unnamed;

import android.provider.CallLog;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.raldevel.fakecall.FCApplication;
import com.raldevel.fakecall.callui.AndroidCall;

public class ExitClickListener implements View.OnClickListener {
    public final AndroidCall call;

    @Override
    public void onClick(View view) {
        MobclickAgent.onKillProcess(call.context);
        // The timer text is parsed into seconds and stored before saveCallRecord runs.
        String durationText = call.callTimer.getText().toString();
        int duration = FakeCallUtils.parseDurationSeconds(durationText);
        call.duration = duration;
        // An outgoing call is kept, and any other type is recorded as incoming.
        if (call.type == CallLog.Calls.OUTGOING_TYPE) {
            call.type = CallLog.Calls.OUTGOING_TYPE;
        } else {
            call.type = CallLog.Calls.INCOMING_TYPE;
        }
        call.saveCallRecord();
        call.stopRinging();
        try {
            Thread.sleep(300L);
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }
        call.finish();
        FCApplication.instance.release();
        // This ends the process, so nothing after this handler runs.
        System.exit(0);
    }

    public ExitClickListener(AndroidCall call) {
        this.call = call;
    }
}
