/*
 * Dialog for choosing a call duration with a DateTimePicker. It copies the picker's hour, minute
 * and second values into its own fields, and the title shows their total as a formatted duration.
 * refresh rewrites that title from the current fields. On OK, the total in seconds goes to the
 * callback.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Call-duration dialog around the h/m/s DateTimePicker. OK reports the duration in seconds.
 */
public class DurationDialog {
    public static class PickerListener implements DateTimePicker.OnDateTimeChangedListener {
        public final DurationDialog this$0;

        public PickerListener(DurationDialog dialog) {
            this.this$0 = dialog;
        }
    }

    public int hours;
    public int minutes;
    public int seconds;
    public final AlertDialog dialog;
    public final DateTimePicker picker;
    public final Context context;

    public DurationDialog(Context context, final NotifyDialog.NotifyCallback callback) {
        this.context = context;
        picker = new DateTimePicker(context);
        // The starting values come from the picker, so the first title matches what the picker
        // displays.
        hours = picker.hourValue;
        minutes = picker.minuteValue;
        seconds = picker.secondValue;
        picker.setOnDateTimeChangedListener(new PickerListener(this));
        dialog = new AlertDialog.Builder(context)
                .setView(picker)
                .setTitle(FakeCallUtils.formatDuration(getSeconds(), context))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // getSeconds is read when OK is tapped, so the fields' values at that
                        // moment are reported.
                        callback.onDurationSet(dialog, getSeconds());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public int getSeconds() {
        // Example: 1 hour, 2 minutes and 5 seconds give 3600 + 120 + 5 = 3725.
        return hours * 3600 + minutes * 60 + seconds;
    }

    public void refresh() {
        dialog.setTitle(FakeCallUtils.formatDuration(getSeconds(), context));
    }

    public void show() {
        dialog.show();
    }
}
