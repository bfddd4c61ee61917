package unnamed;

import android.view.View;

import com.raldevel.fakecall.FCApplication;
import com.raldevel.fakecall.callui.SmallPopUI;
import com.umeng.analytics.MobclickAgent;

/**
 * Decline button of the small pop screen: logs the elapsed seconds, an incoming call as rejected.
 */
public class HangupClickListener implements View.OnClickListener {
    public final SmallPopUI call;

    public HangupClickListener(SmallPopUI call) {
        this.call = call;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onKillProcess(call);
        call.stopRinging();
        call.duration = (int) (System.currentTimeMillis() - call.startTime) / 1000;
        if (call.type == 1) {
            call.type = 5;
        }
        call.saveCallRecord();
        call.finish();
        FCApplication.instance.release();
        System.exit(0);
    }
}
