package unnamed;

import android.app.AlertDialog;
import android.view.View;

/**
 * Exact time: opens the date-time dialog; the choice goes to the fragment's timeSetListener.
 */
public class TimeRadioListener implements View.OnClickListener {
    public final FakeCallFragment owner;

    public TimeRadioListener(FakeCallFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        FakeCallUtils.showCallDialog(owner.context, new DateTimePicker.DateTimeListener() {
            @Override
            public void onDateTimeSet(AlertDialog dialog, long millis) {
                owner.timeSetListener.onTimeSet(dialog, millis);
            }
        });
    }
}
