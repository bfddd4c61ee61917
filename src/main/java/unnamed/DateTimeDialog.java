package unnamed;

import android.app.AlertDialog;

/**
 * Callback of the call tab's date-time dialog (FakeCallUtils.showCallDialog).
 */
public class DateTimeDialog {
    public interface DialogCallback {
        void onTimeSet(AlertDialog dialog, long timeMillis);
    }
}
