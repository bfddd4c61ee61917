package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.raldevel.fakecall.R;
import com.raldevel.fakecall.alarm.TaskReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** M3 the call-log tab: rows of FAKECALL, cancel of the real alarm, delete of the row. */
@RunWith(RobolectricTestRunner.class)
public class CallLogTest {

    @Test
    public void listsRowsCancelsTheRealAlarmAndDeletes() {
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        long dialTime = now + 3600000;
        // a pending call scheduled as FakeCallFragment does, and a past SMS
        Intent intent = new Intent(app, TaskReceiver.class).putExtra("ActionType", "CALL").putExtra("dialtime", dialTime);
        AlarmManager am = app.getSystemService(AlarmManager.class);
        am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, dialTime,
                PendingIntent.getBroadcast(app, (int) dialTime, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        AdSettings call = new AdSettings();
        call.adId = "CALL";
        call.imageUrl = "Boss";
        call.tag = "10086";
        call.level = 1;
        call.description = String.valueOf(dialTime);
        call.quality = 1;
        call.landingUrl = "60000";
        AdSettings sms = new AdSettings();
        sms.adId = "SMS";
        sms.buttonText = String.valueOf(now - 60000);
        sms.tag = "10010";
        sms.appName = "hello world";
        sms.level = 2;
        FakeCallDbHelper db = new FakeCallDbHelper(app);
        db.insertCall(sms);
        db.insertCall(call);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CallLogFragment fragment = new CallLogFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListAdapter adapter = fragment.listView.getAdapter();
        assertEquals(2, adapter.getCount());
        View callRow = adapter.getView(0, null, fragment.listView);
        View smsRow = adapter.getView(1, null, fragment.listView);
        TextView smsTitle = smsRow.findViewById(R.id.abbreviatedTextView);
        assertTrue(smsTitle.getText().toString().endsWith(" hello"));
        assertEquals(app.getColor(R.color.black), smsTitle.getCurrentTextColor());
        assertEquals(View.GONE, smsRow.findViewById(R.id.cancelicon).getVisibility());
        TextView callTitle = callRow.findViewById(R.id.abbreviatedTextView);
        assertTrue(callTitle.getText().toString().endsWith(" Boss"));
        assertEquals(app.getColor(R.color.reminder_pending), callTitle.getCurrentTextColor());

        assertEquals(1, shadowOf(am).getScheduledAlarms().size());
        callRow.findViewById(R.id.cancelicon).performClick();
        assertTrue(shadowOf(am).getScheduledAlarms().isEmpty());
        assertEquals(app.getString(R.string.reminder_cancelled), ShadowToast.getTextOfLatestToast());

        adapter.getView(0, null, fragment.listView).findViewById(R.id.deleteItem).performClick();
        assertEquals(1, db.queryAll().size());
        assertEquals("CALL", db.queryAll().get(0).adId);
        assertEquals(app.getString(R.string.reminder_deleted), ShadowToast.getTextOfLatestToast());
    }
}
