/*
 * Click listener with two uses, chosen by constructor: starting the fake call from the form, or
 * confirming the exit dialog.
 */
package unnamed;

import android.view.View;

import com.raldevel.fakecall.FCApplication;

/** Exit dialog: leave the app (every registered screen is finished). Fake-call form: start the call. */
public class ConfirmClickListener implements View.OnClickListener {
    public final AdExitDialog dialog;
    public final FakeCallFragment fragment;

    public ConfirmClickListener(AdExitDialog dialog) {
        this.dialog = dialog;
        this.fragment = null;
    }

    public ConfirmClickListener(FakeCallFragment fragment) {
        this.dialog = null;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The fragment constructor leaves dialog null, so this case must return before the dialog
        // is touched.
        if (fragment != null) {
            fragment.startCall();
            return;
        }
        dialog.dismiss();
        if (dialog.activity != null) {
            dialog.activity.finish();
        }
        // The tracker's exit runs after the dialog's own activity has finished.
        FCApplication.lifecycleTracker.onExit();
    }
}
