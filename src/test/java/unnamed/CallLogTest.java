/*
 * Drives the main screen end to end under Robolectric. It saves one SMS through the SMS tab and
 * one scheduled call through the form tab, then checks the call-log tab's list, its cancel icon
 * and its delete button. The results are read from the alarm manager, the latest toast and
 * FakeCallDbHelper. Before openMain, setup grants the call-log permission, allows overlays, makes
 * the app the default SMS package and blanks the stored free count, so both confirm clicks run
 * with these set.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.raldevel.fakecall.R;
import com.raldevel.fakecall.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.shadows.ShadowToast;

/** The call-log tab: rows of FAKECALL, cancel of the real alarm, delete of the row. */
@RunWith(RobolectricTestRunner.class)
public class CallLogTest {

    @Test
    public void listsRowsCancelsTheRealAlarmAndDeletes() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALL_LOG);
        ShadowSettings.setCanDrawOverlays(true);
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        // An empty free-count string is stored before the main screen opens, as FakeCallFormTest
        // also does in its setup.
        SettingsStore.putString("freeCountTodayCount", "");
        MainActivity activity = FakeCallFormTest.openMain();
        // an SMS written now (past once listed) on the SMS tab, and a call set for a minute ahead
        SmsFragment sms = FakeCallFormTest.tab(activity, R.id.mainNavSMSLogs);
        ((EditText) sms.rootView.findViewById(R.id.et_number)).setText("10010");
        ((EditText) sms.rootView.findViewById(R.id.et_content)).setText("hello world");
        // The SMS confirm schedules nothing, so after both confirms the single alarm counted below
        // is the call's.
        sms.confirmButton.performClick();
        FakeCallFragment form = FakeCallFormTest.tab(activity, R.id.mainNavFake);
        form.phoneField.setText("10086");
        form.nameField.setText("Boss");
        form.confirmButton.performClick();
        AlarmManager am = app.getSystemService(AlarmManager.class);
        assertEquals(1, shadowOf(am).getScheduledAlarms().size());

        CallLogFragment fragment = FakeCallFormTest.tab(activity, R.id.mainNavCallLogs);
        ListAdapter adapter = fragment.listView.getAdapter();
        // Both saved rows are listed, with the call at position 0 and the SMS at 1, the order the
        // next two lines rely on.
        assertEquals(2, adapter.getCount());
        View callRow = adapter.getView(0, null, fragment.listView);
        View smsRow = adapter.getView(1, null, fragment.listView);
        TextView smsTitle = smsRow.findViewById(R.id.abbreviatedTextView);
        assertTrue(smsTitle.getText().toString().endsWith(" hello"));
        // The past SMS row is drawn in black with no cancel icon, while the pending call's title
        // uses the reminder_pending color.
        assertEquals(app.getColor(R.color.black), smsTitle.getCurrentTextColor());
        assertEquals(View.GONE, smsRow.findViewById(R.id.cancelicon).getVisibility());
        TextView callTitle = callRow.findViewById(R.id.abbreviatedTextView);
        assertTrue(callTitle.getText().toString().endsWith(" Boss"));
        assertEquals(app.getColor(R.color.reminder_pending), callTitle.getCurrentTextColor());

        // The call row's cancel icon must remove the one scheduled alarm and toast
        // reminder_cancelled.
        callRow.findViewById(R.id.cancelicon).performClick();
        assertTrue(shadowOf(am).getScheduledAlarms().isEmpty());
        assertEquals(app.getString(R.string.reminder_cancelled), ShadowToast.getTextOfLatestToast());

        FakeCallDbHelper db = new FakeCallDbHelper(app);
        // A new view is built for position 0 rather than reusing callRow, so the click goes to
        // whatever row the adapter now shows first. One of the two rows must remain, and its
        // stored action must be CALL.
        adapter.getView(0, null, fragment.listView).findViewById(R.id.deleteItem).performClick();
        assertEquals(1, db.queryAll().size());
        assertEquals("CALL", db.queryAll().get(0).action);
        assertEquals(app.getString(R.string.reminder_deleted), ShadowToast.getTextOfLatestToast());
    }
}
