/*
 * Dialog callback that stores the picked time, in epoch milliseconds, as the owner's dial time and
 * refreshes dialTimeText with its fully formatted form.
 */
package unnamed;

import android.app.AlertDialog;

public class TimeSetListener implements DateTimeDialog.DialogCallback {
    public final FakeCallFragment owner;

    public TimeSetListener(FakeCallFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeSet(AlertDialog dialog, long timeMillis) {
        owner.dialTime = timeMillis;
        owner.dialTimeText.setText(FakeCallUtils.formatDateTimeFull(owner.dialTime));
    }
}
