package unnamed;

import android.view.View;

import com.raldevel.fakecall.FCApplication;
import com.raldevel.fakecall.View.SlideView;
import com.raldevel.fakecall.callui.AndroidCall;
import com.umeng.analytics.MobclickAgent;

/**
 * Right handle slid left (1): declines with the elapsed seconds.
 */
public class RightSlideListener implements SlideView.SlideListener {
    public final AndroidCall call;

    public RightSlideListener(AndroidCall call) {
        this.call = call;
    }

    @Override
    public void onSlide(View v, int status) {
        if (status == 1) {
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
}
