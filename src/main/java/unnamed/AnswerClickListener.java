package unnamed;

import android.view.View;

import com.raldevel.fakecall.FCApplication;
import com.raldevel.fakecall.alarm.FloatingWindowService;
import com.raldevel.fakecall.callui.SmallPopUI;
import com.umeng.analytics.MobclickAgent;

/**
 * Answer button of the small pop screen and of the overlay call. The first tap answers; the
 * button stays as the end button, so the next tap hangs up with the timer's duration.
 */
public class AnswerClickListener implements View.OnClickListener {
    public final SmallPopUI call;
    public final FloatingWindowService service;

    public AnswerClickListener(SmallPopUI call) {
        this.call = call;
        this.service = null;
    }

    public AnswerClickListener(FloatingWindowService service) {
        this.call = null;
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        if (service != null) {
            if (service.dismissed) {
                return;
            }
            if (!service.pending) {
                service.stopRinging();
                service.pending = true;
                service.showConnectedState();
                FakeCallUtils.playEarpieceSource(service, service.voice);
                return;
            }
            service.duration = FakeCallUtils.parseDurationSeconds(service.chronometer.getText().toString());
            service.type = service.type == 2 ? 2 : 1;
            service.stopRinging();
            service.saveCallRecord();
            FloatingWindowService.dismissWindow(service);
            return;
        }
        if (!call.isReady) {
            call.isReady = true;
            call.stopRinging();
            call.startCallUi(true);
            call.playVoice(call.context);
            return;
        }
        MobclickAgent.onKillProcess(call);
        call.duration = FakeCallUtils.parseDurationSeconds(call.timer.getText().toString());
        call.type = call.type == 2 ? 2 : 1;
        call.saveCallRecord();
        call.stopRinging();
        call.finish();
        FCApplication.instance.release();
        System.exit(0);
    }
}
