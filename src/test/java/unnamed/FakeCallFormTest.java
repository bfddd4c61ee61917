/*
 * Tests the fake-call form tab end to end. Confirm schedules a repeating alarm to TaskReceiver and
 * stores a row. A number's carrier and region looked up over HTTP reach the call screen. The
 * call-to-log option writes straight into CallLog with vendor-specific columns, and a vendor
 * notice holds back the first confirm. The first-run tips and the ad-gated tutorial link are
 * checked too. openMain and tab are shared helpers used by the other screen tests, and setup fills
 * the form with number 10086 and name Boss.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.CallLog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.raldevel.fakecall.R;
import com.raldevel.fakecall.activity.InfoActivity;
import com.raldevel.fakecall.activity.MainActivity;
import com.raldevel.fakecall.activity.SplashScreenActivity;
import com.raldevel.fakecall.alarm.TaskReceiver;
import com.raldevel.fakecall.callui.GalaxyCall;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.List;

/** The fake-call form to the alarm and the FAKECALL row, the number's carrier and region, a call straight into the call log, the tips and the tutorial link. */
@RunWith(RobolectricTestRunner.class)
public class FakeCallFormTest {
    Application app;
    MainActivity activity;
    FakeCallFragment form;

    /** The main screen as the launcher opens it for a user past onboarding and privacy. */
    public static MainActivity openMain() {
        // Both first-run flags are cleared before the splash is built from the launcher intent.
        // MainActivity is then built from the activity the splash started, and the final idle runs
        // work posted during startup.
        SettingsStore.prefsEditor.putBoolean("first_start_app", false).putBoolean("first_open", false).commit();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The fragment of the tab that a bottom button opens. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T tab(MainActivity main, int button) {
        main.findViewById(button).performClick();
        // executePendingTransactions makes the new fragment findable at once; fragments are tagged
        // with the current tab index as a string.
        main.getSupportFragmentManager().executePendingTransactions();
        return (T) main.getSupportFragmentManager().findFragmentByTag(String.valueOf(main.tabHost.getCurrentTab()));
    }

    @Before
    public void open() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALL_LOG);
        ShadowSettings.setCanDrawOverlays(true);
        // The free-count string is blanked before the main screen opens, so each test starts from
        // the same stored value.
        SettingsStore.putString("freeCountTodayCount", "");
        activity = openMain();
        form = tab(activity, R.id.mainNavFake);
        form.phoneField.setText("10086");
        form.nameField.setText("Boss");
    }

    /**
     * Asserts that the newest insert targeted CallLog.Calls.CONTENT_URI before returning its
     * values.
     */
    ContentValues lastCallLogInsert() {
        List<org.robolectric.shadows.ShadowContentResolver.InsertStatement> inserts =
                shadowOf(app.getContentResolver()).getInsertStatements();
        assertEquals(CallLog.Calls.CONTENT_URI, inserts.get(inserts.size() - 1).getUri());
        return inserts.get(inserts.size() - 1).getContentValues();
    }

    @Test
    public void confirmSetsTheAlarmWithAllExtrasAndStoresTheRow() {
        // The free count is read before confirm, because a successful confirm must take exactly
        // one from it.
        int free = RootAdDisplayManager.Holder.INSTANCE.getFreeCount();
        form.ringSwitch.setChecked(false);
        // Repeat count 3 and interval progress 2, which the alarm below must carry as a 120000 ms
        // interval. The third_rb button is expected to give simid 2.
        form.repeatSeekBar.setProgress(3);
        form.repeatIntervalSeekBar.setProgress(2);
        form.rootView.findViewById(R.id.third_rb).performClick();
        long dialTime = form.dialTime;
        form.confirmButton.performClick();

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(dialTime, alarm.triggerAtTime);
        assertEquals(120000, alarm.interval);
        Intent sent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(TaskReceiver.class.getName(), sent.getComponent().getClassName());
        assertEquals("CALL", sent.getStringExtra("ActionType"));
        assertEquals(15, sent.getIntExtra("duration", -1));
        assertEquals(CallLog.Calls.INCOMING_TYPE, sent.getIntExtra("type", -1));
        assertEquals(2, sent.getIntExtra("simid", -1));
        assertFalse(sent.getBooleanExtra("ifring", true));
        assertTrue(sent.getBooleanExtra("ifshake", false));
        assertEquals(SettingsStore.getUiType().ordinal(), sent.getIntExtra("ui", -1));

        FakeCallRow row = new FakeCallDbHelper(app).queryAll().get(0);
        assertEquals("CALL", row.action);
        assertEquals("10086", row.phoneNumber);
        assertEquals("Boss", row.name);
        assertEquals(String.valueOf(dialTime), row.dialTime);
        assertEquals(3, row.repeat);
        assertFalse(row.ring);
        assertEquals(free - 1, RootAdDisplayManager.Holder.INSTANCE.getFreeCount());
        assertEquals("setCall", EventTag.tag);
        // Confirm also starts InfoActivity and clears the number field.
        assertEquals(InfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", form.phoneField.getText().toString());
    }

    @Test
    public void theCallScreenShowsTheCarrierAndRegionLookedUpForTheNumber() throws Exception {
        // with the lookup down, nothing is cached and the screens keep their defaults
        SettingsStore.putString("attributionUrl", "http://127.0.0.1:9/tel?n=");
        BitmapUtils.recordPhone("13800138000");
        assertArrayEquals(new String[]{"中国移动", "北京"}, CallActivity.parseSupplierAndRegion("13800138000"));

        // Port 0 takes a free port. The handler sends the same JSON body with 200 only for the
        // query n=13800138000, and with 404 otherwise.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] body = "{\"carrier\":\"联通\",\"province\":\"广东\",\"city\":\"深圳\"}".getBytes("UTF-8");
            ex.sendResponseHeaders("n=13800138000".equals(ex.getRequestURI().getQuery()) ? 200 : 404, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        SettingsStore.putString("attributionUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/tel?n=");
        // This ui type makes the alarm open GalaxyCall, which is built below.
        form.uiType = UiType.SAMSUNG;
        form.phoneField.setText("13800138000");
        try {
            form.confirmButton.performClick();
            // The lookup answers asynchronously, so the cache is polled up to 100 times at 50 ms
            // each before the server is stopped.
            for (int i = 0; i < 100 && FakeCallUtils.lruCache.get("13800138000") == null; i++) {
                Thread.sleep(50);
            }
        } finally {
            server.stop(0);
        }
        // Drops the InfoActivity start, so the next started activity read later is the call
        // screen.
        shadowOf(activity).getNextStartedActivity();
        PendingIntent alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation;
        // The alarm's saved intent is delivered to TaskReceiver by hand, and the receiver starts
        // the screen.
        new TaskReceiver().onReceive(app, shadowOf(alarm).getSavedIntent());
        GalaxyCall screen = Robolectric.buildActivity(GalaxyCall.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("中国联通", screen.supplierView.getText().toString());
        // The region shows province and city joined with no separator.
        assertEquals("广东深圳", screen.regionView.getText().toString());
    }

    @Test
    public void callToLogWritesTheCallNowWithTheVendorColumns() {
        // The manufacturer set through ShadowBuild selects which vendor columns the call-log
        // insert carries.
        ShadowBuild.setManufacturer("OPPO");
        form.rootView.findViewById(R.id.just_insert_rb).performClick();
        // With just_insert_rb chosen, the add button writes the call into the log at once: no
        // alarm is scheduled, but one row is stored.
        form.addButton.performClick();
        ContentValues v = lastCallLogInsert();
        assertEquals("10086", v.getAsString(CallLog.Calls.NUMBER));
        assertEquals(CallLog.Calls.INCOMING_TYPE, (int) v.getAsInteger(CallLog.Calls.TYPE));
        assertEquals(15, (int) v.getAsInteger(CallLog.Calls.DURATION));
        assertEquals(1, (int) v.getAsInteger("simid"));
        assertEquals(app.getString(R.string.call_added_to_log), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().isEmpty());
        assertEquals(1, new FakeCallDbHelper(app).queryAll().size());
    }

    @Test
    public void huaweiMissedCallsKeepTheRingTimeAndNoSimColumn() {
        ShadowBuild.setManufacturer("HUAWEI");
        // A 30 s missed call on sim 2 under this vendor logs duration 0, ring_times 30 and no
        // simid column.
        new CallLogWriter(app).insertCall(new CallRecord(30, "Boss", "10086", CallLog.Calls.MISSED_TYPE, 1000L, true, 2));
        ContentValues v = lastCallLogInsert();
        assertEquals(30, (int) v.getAsInteger("ring_times"));
        assertEquals(0, (int) v.getAsInteger(CallLog.Calls.DURATION));
        assertNull(v.get("simid"));
    }

    @Test
    public void miuiAsksForBackgroundStartsUntilAllowed() {
        ShadowBuild.setManufacturer("Xiaomi");
        // Under this vendor the first confirm schedules nothing and keeps the form filled, showing
        // a notice instead. Accepting the notice stores miui_back_start_info, and the second
        // confirm schedules the alarm.
        form.confirmButton.performClick();
        assertTrue(shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().isEmpty());
        assertEquals("10086", form.phoneField.getText().toString());
        android.app.AlertDialog notice = (android.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(SettingsStore.prefs.getBoolean("miui_back_start_info", false));
        form.confirmButton.performClick();
        assertEquals(1, shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().size());
    }

    @Test
    public void theThreeTipsShowInTurnOnlyOnTheFirstRun() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Each tip is added as the decor's last child, one per anchor in this order. A touch at
        // 5000,5000 dismisses the current tip and brings up the next.
        for (View anchor : new View[]{form.phoneField, form.timeRadio, form.confirmButton}) {
            SpotlightTip tip = (SpotlightTip) decor.getChildAt(decor.getChildCount() - 1);
            assertEquals(anchor, tip.builder.anchor);
            tip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5000, 5000, 0));
        }
        assertFalse(decor.getChildAt(decor.getChildCount() - 1) instanceof SpotlightTip);
        // A second openMain shows no tip, so the tips appear on the first run only.
        MainActivity again = openMain();
        ViewGroup decor2 = (ViewGroup) again.getWindow().getDecorView();
        assertFalse(decor2.getChildAt(decor2.getChildCount() - 1) instanceof SpotlightTip);
    }

    @Test
    public void theTutorialLinkShowsWithAdsOnAndOpensItsPage() {
        assertEquals(View.GONE, form.adTipText.getVisibility());
        // as the remote config turns ads on, for the main screen opened next
        RootAdDisplayManager.Holder.INSTANCE.adEnable = true;
        try {
            activity = openMain();
            // with ads on, a returning user with nothing asked yet is asked for the missing permissions
            assertEquals(1024, shadowOf(activity).getLastRequestedPermission().requestCode);
            FakeCallFragment withAds = tab(activity, R.id.mainNavFake);
            assertEquals(View.VISIBLE, withAds.adTipText.getVisibility());
            // ads on also started the ad SDK, with the app's privacy controller
            assertTrue(TTAdSdk.config.customController instanceof CustomAdController);
            // The click happens inside the try, while the intent is read after the finally, so
            // adEnable is reset even if an assertion above fails.
            withAds.adTipText.performClick();
        } finally {
            RootAdDisplayManager.Holder.INSTANCE.adEnable = false;
        }
        // The tutorial link starts an ACTION_VIEW intent whose data host is checked.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("m.iqiyi.com", page.getData().getHost());
    }
}
