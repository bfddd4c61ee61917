package unnamed;

import android.app.AlertDialog;

/**
 * Callback of the call tab's date-time dialog (FakeCallUtils.showCallDialog).
 */
public class IncomingCallDialog {
    public interface DialogCallback {
        void onTimeSet(AlertDialog dialog, long timeMillis);
    }
}
