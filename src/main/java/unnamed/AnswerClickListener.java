package unnamed;

import android.provider.CallLog;
import android.view.View;

import com.raldevel.fakecall.alarm.FloatingWindowService;
import com.raldevel.fakecall.callui.SmallPopUI;

/**
 * Answer button of the small pop screen and of the overlay call. The first tap answers; the
 * button stays as the end button, so the next tap hangs up with the timer's duration.
 */
public class AnswerClickListener extends CallActionListener implements View.OnClickListener {
    public final SmallPopUI screen;
    public final FloatingWindowService service;

    public AnswerClickListener(SmallPopUI call) {
        super(call);
        this.screen = call;
        this.service = null;
    }

    public AnswerClickListener(FloatingWindowService service) {
        super(null);
        this.screen = null;
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        if (service != null) {
            if (service.dismissed) {
                return;
            }
            if (!service.answerTapped) {
                service.stopRinging();
                service.answerTapped = true;
                service.showConnectedState();
                FakeCallUtils.playEarpieceSource(service, service.voice);
                return;
            }
            service.duration = FakeCallUtils.parseDurationSeconds(service.chronometer.getText().toString());
            service.type = service.type == CallLog.Calls.OUTGOING_TYPE ? 2 : 1;
            service.stopRinging();
            service.saveCallRecord();
            FloatingWindowService.dismissWindow(service);
            return;
        }
        if (!screen.answerTapped) {
            screen.answerTapped = true;
            answer();
            return;
        }
        hangUp(screen.timer);
    }
}
