package unnamed;

import android.app.AlertDialog;

/**
 * Callback of the call-duration dialog (DurationDialog).
 */
public class NotifyDialog {
    public interface NotifyCallback {
        void onDurationSet(AlertDialog dialog, int seconds);
    }
}
