package unnamed;

import android.view.View;

import com.raldevel.fakecall.FCApplication;
import com.raldevel.fakecall.callui.GalaxyCall;
import com.umeng.analytics.MobclickAgent;

/**
 * Ends the call in progress with the timer's duration.
 */
public class GalaxyHangUpClickListener implements View.OnClickListener {
    public final GalaxyCall call;

    public GalaxyHangUpClickListener(GalaxyCall call) {
        this.call = call;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onKillProcess(call);
        call.duration = FakeCallUtils.parseDurationSeconds(call.callTimer.getText().toString());
        call.type = call.type == 2 ? 2 : 1;
        call.saveCallRecord();
        call.stopRinging();
        call.finish();
        FCApplication.instance.release();
        System.exit(0);
    }
}
