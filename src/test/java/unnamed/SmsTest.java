/*
 * Robolectric tests of the SMS tab, built from three helpers. openTab sets the default SMS package
 * to decide whether the app holds the SMS role, opens MainActivity through FakeCallFormTest and
 * takes the tab's SmsFragment. write fills in number and body and presses the positive button.
 * inserts reads the content resolver's log of inserts. The tests check inbox and sent rows, the
 * picker's date, an empty body, the role request, and the alarm path through TaskReceiver.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.app.role.RoleManager;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;


import com.raldevel.fakecall.R;
import com.raldevel.fakecall.activity.InfoActivity;
import com.raldevel.fakecall.activity.MainActivity;
import com.raldevel.fakecall.alarm.TaskReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/** A fake SMS on the SMS tab, its date/time picker, and the scheduled SMS when its alarm fires. */
@RunWith(RobolectricTestRunner.class)
public class SmsTest {
    Application app;
    MainActivity activity;
    SmsFragment fragment;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    void openTab(boolean holdsRole) {
        // Being the default SMS package is what counts as holding the role here.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(holdsRole ? app.getPackageName() : "com.android.messaging");
        activity = FakeCallFormTest.openMain();
        fragment = FakeCallFormTest.tab(activity, R.id.mainNavSMSLogs);
    }

    void write(String number, String body) {
        ((EditText) fragment.rootView.findViewById(R.id.et_number)).setText(number);
        ((EditText) fragment.rootView.findViewById(R.id.et_content)).setText(body);
        fragment.rootView.findViewById(R.id.positive).performClick();
    }

    List<ShadowContentResolver.InsertStatement> inserts() {
        // The shadow logs inserts in call order, so index 0 is the test's first message.
        return shadowOf(app.getContentResolver()).getInsertStatements();
    }

    @Test
    public void receivedAndSentMessagesLandInTheSmsStore() {
        // Set before openTab so the brand is already in place when the activity is created.
        ShadowBuild.setBrand("Xiaomi");
        openTab(true);
        // Choosing SIM 2 here shows up as sub_id 2 in the row.
        fragment.rootView.findViewById(R.id.sim_2).performClick();
        fragment.shakeSwitch.setChecked(true);
        // Read before write: with no custom time chosen, the stored date is this default
        // scheduledTime.
        long date = fragment.scheduledTime;
        write("10086", "hello");
        ContentValues v = inserts().get(0).getContentValues();
        assertEquals("content://sms/inbox", inserts().get(0).getUri().toString());
        assertEquals("10086", v.getAsString("address"));
        assertEquals("hello", v.getAsString("body"));
        assertEquals(date, (long) v.getAsLong("date"));
        assertEquals(2, (int) v.getAsInteger("sub_id"));
        assertEquals(0, (int) v.getAsInteger("status"));
        assertEquals(InfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("sendSms44", EventTag.tag);
        // the FAKECALL row keeps the shake switch (it was overwritten by "sent OK")
        FakeCallRow row = new FakeCallDbHelper(app).queryAll().get(0);
        assertEquals("SMS", row.action);
        assertEquals("10086", row.phoneNumber);
        assertTrue(row.shake);

        // With receive off, the next message goes to the sent box, as the log's second insert.
        fragment.receiveSwitch.setChecked(false);
        write("10010", "sent text");
        assertEquals("content://sms/sent", inserts().get(1).getUri().toString());
    }

    @Test
    public void theDateChosenInThePickerIsTheMessageDate() {
        openTab(true);
        fragment.customTimeRadio.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's view holds the DatePicker at child 0 and the TimePicker at child 1.
        ViewGroup pickers = (ViewGroup) shadowOf(dialog).getView();
        ((DatePicker) pickers.getChildAt(0)).updateDate(2030, Calendar.JANUARY, 2);
        ((TimePicker) pickers.getChildAt(1)).setHour(9);
        ((TimePicker) pickers.getChildAt(1)).setMinute(30);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs any work the click left on the main looper before timeText is read.
        ShadowLooper.idleMainLooper();
        Calendar chosen = Calendar.getInstance();
        chosen.set(2030, Calendar.JANUARY, 2, 9, 30, 0);
        // Seconds and milliseconds are zeroed because getInstance starts from the current moment,
        // while the pickers set only date, hour and minute.
        chosen.set(Calendar.MILLISECOND, 0);
        assertEquals(FakeCallUtils.formatDateTimeFull(chosen.getTimeInMillis()), fragment.timeText.getText().toString());
        write("10086", "later");
        // The message date is exactly the picked moment.
        assertEquals(chosen.getTimeInMillis(), (long) inserts().get(0).getContentValues().getAsLong("date"));
    }

    @Test
    public void emptyBodyOnlyToasts() {
        openTab(true);
        // A body of spaces counts as empty: nothing is inserted and a toast asks for content.
        write("10086", "  ");
        assertTrue(inserts().isEmpty());
        assertEquals(app.getString(R.string.input_sms_content), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutTheRoleNothingIsWrittenAndTheRoleIsAsked() {
        openTab(false);
        // simple style: the short hint shows, the request banner doesn't
        assertTrue(fragment.permissionHint.isShown());
        assertEquals(app.getString(R.string.permission_hint_simple), fragment.permissionHint.getText().toString());
        write("10086", "hello");
        // Without the role the message is not written.
        assertTrue(inserts().isEmpty());
        // what was typed stays for when the role is held
        assertEquals("10086", ((EditText) fragment.rootView.findViewById(R.id.et_number)).getText().toString());
        // The submit attempt brings up the banner asking for the default SMS role.
        assertEquals(View.VISIBLE, fragment.requestDefaultView.getVisibility());
        fragment.requestPermissionButton.performClick();
        ShadowLooper.idleMainLooper();
        // Confirming the dialog that the button opened launches the role request for a result.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.positiveTextView).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, request.getAction());
        // The package that held the role before is kept under SmsApp in SettingsStore.prefs.
        assertEquals("com.android.messaging", SettingsStore.prefs.getString("SmsApp", ""));
    }

    @Test
    public void scheduledSmsIsWrittenWhenTheAlarmFires() throws Exception {
        long time = System.currentTimeMillis() + 60000;
        // the extras SmsFragment puts on its alarm
        Intent intent = new Intent(app, TaskReceiver.class).putExtra("ActionType", "SMS")
                .putExtra("remind", true).putExtra("receive", true).putExtra("shake", true)
                .putExtra("time", time).putExtra("number", "10086").putExtra("content", "later")
                .putExtra("sendsuccess", true).putExtra("type", 1);
        AlarmManager am = app.getSystemService(AlarmManager.class);
        // Scheduled a minute ahead; the test fires it itself below rather than waiting.
        am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time,
                PendingIntent.getBroadcast(app, (int) time, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        assertTrue(inserts().isEmpty());
        // Sending the alarm's PendingIntent delivers the broadcast to TaskReceiver at once.
        shadowOf(am).getNextScheduledAlarm().operation.send();
        // Lets the main looper deliver the broadcast before the store is checked.
        ShadowLooper.idleMainLooper();
        // With receive=true the row lands in the inbox.
        assertEquals("content://sms/inbox", inserts().get(0).getUri().toString());
        assertEquals("later", inserts().get(0).getContentValues().getAsString("body"));
        // The date is the time extra, not the moment the alarm actually fired.
        assertEquals(time, (long) inserts().get(0).getContentValues().getAsLong("date"));
        // With shake=true the vibrator is running after the broadcast.
        assertTrue(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
    }
}
