package unnamed;

import android.app.AlertDialog;

public class TimeSetListener implements IncomingCallDialog.DialogCallback {
    public final FakeCallFragment owner;

    public TimeSetListener(FakeCallFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeSet(AlertDialog dialog, long timeMillis) {
        owner.dialTime = timeMillis;
        String dialTimeText = FakeCallUtils.formatDateTimeFull(owner.dialTime);
        owner.dialTimeText.setText(dialTimeText);
    }
}
