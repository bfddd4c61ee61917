package unnamed;

import android.provider.CallLog;
import android.view.View;

import com.raldevel.fakecall.alarm.FloatingWindowService;

/**
 * Reject button of the overlay call: an incoming call is logged as rejected with no duration.
 */
public class RejectClickListener implements View.OnClickListener {
    public final FloatingWindowService service;

    public RejectClickListener(FloatingWindowService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        if (service.dismissed) {
            return;
        }
        service.stopRinging();
        service.duration = 0;
        if (service.type == CallLog.Calls.INCOMING_TYPE) {
            service.type = CallLog.Calls.REJECTED_TYPE;
        }
        service.saveCallRecord();
        FloatingWindowService.dismissWindow(service);
    }
}
