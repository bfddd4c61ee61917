package unnamed;

import android.view.View;

import com.raldevel.fakecall.FCApplication;
import com.raldevel.fakecall.View.SlideView;
import com.raldevel.fakecall.callui.LenovoCall;
import com.umeng.analytics.MobclickAgent;

/**
 * Two-way handle: left end (3) declines, right end (4) answers.
 */
public class LenovoSlideListener implements SlideView.SlideListener {
    public final LenovoCall call;

    public LenovoSlideListener(LenovoCall call) {
        this.call = call;
    }

    @Override
    public void onSlide(View v, int status) {
        if (status == 3) {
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
        } else if (status == 4) {
            call.stopRinging();
            call.startCallUi(true);
            call.playVoice(call.context);
        }
    }
}
