/*
 * Compound view of three NumberPickers for a duration: hours from 0 to 5, and minutes and seconds
 * from 0 to 59 each, starting at 0:15:00. Each picker's change listener stores its new value in
 * the matching field and then calls pushValues. pushValues copies all three values into the
 * DurationDialog reached through the registered listener and refreshes that dialog. Until a
 * listener is set, changes only update the fields.
 */
package unnamed;

import com.raldevel.fakecall.R;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

public class DateTimePicker extends FrameLayout {
    public final NumberPicker hourPicker;
    public final NumberPicker minutePicker;
    public final NumberPicker secondPicker;

    public int hourValue = 0;
    public int minuteValue = 15;
    public int secondValue = 0;

    public OnDateTimeChangedListener listener;

    public DateTimePicker(Context context) {
        super(context);
        Calendar.getInstance();
        FrameLayout.inflate(context, R.layout.date_time_picker, this);

        hourPicker = findViewById(R.id.np_hour);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(5);
        hourPicker.setValue(hourValue);
        hourPicker.setOnValueChangedListener(hourListener);

        minutePicker = findViewById(R.id.np_minnute);
        minutePicker.setMaxValue(59);
        minutePicker.setMinValue(0);
        minutePicker.setValue(minuteValue);
        minutePicker.setOnValueChangedListener(minuteListener);

        secondPicker = findViewById(R.id.np_second);
        secondPicker.setMaxValue(59);
        secondPicker.setMinValue(0);
        secondPicker.setValue(secondValue);
        secondPicker.setOnValueChangedListener(secondListener);
    }

    /**
     * Field initializers run before the constructor body, so this listener and the two below are
     * already set when the constructor attaches them.
     */
    public NumberPicker.OnValueChangeListener hourListener =
            new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    hourValue = newVal;
                    pushValues(DateTimePicker.this);
                }
            };

    public NumberPicker.OnValueChangeListener minuteListener =
            new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    minuteValue = newVal;
                    pushValues(DateTimePicker.this);
                }
            };

    public NumberPicker.OnValueChangeListener secondListener =
            new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    secondValue = newVal;
                    pushValues(DateTimePicker.this);
                }
            };

    // Copies the picked values into the dialog that owns the listener and refreshes it
    public static void pushValues(DateTimePicker picker) {
        // With no listener registered, the three values stay only in the picker's fields.
        OnDateTimeChangedListener listener = picker.listener;
        if (listener != null) {
            int hour = picker.hourValue;
            int minute = picker.minuteValue;
            int second = picker.secondValue;
            // The listener must be a DurationDialog.PickerListener; any other implementation
            // throws ClassCastException here.
            DurationDialog dialog = ((DurationDialog.PickerListener) listener).this$0;
            dialog.hours = hour;
            dialog.minutes = minute;
            dialog.seconds = second;
            dialog.refresh();
        }
    }

    public void setOnDateTimeChangedListener(OnDateTimeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * It has no methods; pushValues relies on the concrete PickerListener type to reach the
     * dialog.
     */
    public interface OnDateTimeChangedListener {
    }

    /**
     * Told the date and time chosen in the date-time dialog (DateTimeDialog).
     */
    public interface DateTimeListener {
        void onDateTimeSet(AlertDialog dialog, long millis);
    }

}
