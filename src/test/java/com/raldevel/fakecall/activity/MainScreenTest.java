/*
 * Robolectric tests of MainActivity as a returning user who has a connected network. Before each
 * test, returningUser stores both first-run flags as false and sets an active Wi-Fi network.
 * start() then builds and resumes the activity and drains the main looper. Each test clicks views
 * and reads back the tab index, the title text, the static EventTag.tag, the started intents and
 * the latest dialog. getNextStartedActivity removes the intent it returns, so each read sees only
 * what was started since the previous read.
 */
package com.raldevel.fakecall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.raldevel.fakecall.FCApplication;
import com.raldevel.fakecall.R;
import com.raldevel.fakecall.alarm.PlayerMusicService;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import unnamed.EventTag;
import unnamed.SettingsStore;

/** The tabs and title, the exit dialog, the network prompt, a settings row and the keep-alive parts. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void returningUser() {
        // commit writes synchronously, so both flags are stored before any activity built later in
        // the test reads them; false for both is the state StartTest shows skipping onboarding and
        // privacy.
        SettingsStore.prefsEditor.putBoolean("first_open", false).putBoolean("first_start_app", false).commit();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a connected active network, MainActivity shows a network prompt on resume, which
        // would then be the latest dialog the other tests read.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * setup() drives create, start and resume; idling the main looper afterward runs anything
     * those callbacks posted, so views and tags are settled before the caller reads them.
     */
    static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    static String title(MainActivity main) {
        return ((TextView) main.findViewById(R.id.titleText)).getText().toString();
    }

    @Test
    public void bottomTabsSwitchTabTitleAndHelpTag() {
        MainActivity main = start();
        // The clicks below show the mapping of tab indexes: 0 is the starting tab, 1 the call log,
        // 2 the SMS log and 3 settings.
        assertEquals(0, main.tabHost.getCurrentTab());
        // EventTag.tag is a static field that each tab switch overwrites, so every assertion reads
        // it straight after the click that set it.
        assertEquals("fakecall", EventTag.tag);
        // Creation registers the activity in FCApplication.activityStack; the exit test relies on
        // that list emptying once the user confirms.
        assertTrue(FCApplication.activityStack.contains(main));

        main.findViewById(R.id.mainNavSMSLogs).performClick();
        assertEquals(2, main.tabHost.getCurrentTab());
        assertEquals("Fake SMS", title(main));
        assertEquals("smslog", EventTag.tag);

        main.findViewById(R.id.mainNavCallLogs).performClick();
        assertEquals(1, main.tabHost.getCurrentTab());
        assertEquals("calllog", EventTag.tag);

        main.findViewById(R.id.settingsButton).performClick();
        assertEquals(3, main.tabHost.getCurrentTab());
        assertEquals("Settings", title(main));

        // The primary button returns to tab 0, and the quaternary button sets the same tag as the
        // SMS log tab.
        main.findViewById(R.id.mainFabPrimary).performClick();
        assertEquals(0, main.tabHost.getCurrentTab());
        main.findViewById(R.id.mainFabQuaternary).performClick();
        assertEquals("smslog", EventTag.tag);

        main.findViewById(R.id.mainFabTertiary).performClick();
        // Reading the next started activity removes it from the queue, so the following assertion
        // sees only the intent that actionButton started.
        assertEquals(FeedBackActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.actionButton).performClick();
        assertEquals(InfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Calling onKeyUp directly runs the activity's back handling without dispatching through a
     * window; the helper returns the newest dialog and fails unless it is showing.
     */
    static Dialog pressBack(MainActivity main) {
        main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        return exit;
    }

    @Test
    public void backOpensExitDialogWithCancelConfirmAndClose() {
        MainActivity main = start();
        Dialog exit = pressBack(main);
        // Cancel only dismisses the dialog and leaves the activity running.
        exit.findViewById(R.id.cancelButton).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        exit = pressBack(main);
        // Close dismisses the dialog and starts a home-category intent, sending the app to the
        // background rather than finishing it as the confirm button does.
        exit.findViewById(R.id.closeButton).performClick();
        assertFalse(exit.isShowing());
        Intent home = shadowOf(main).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));

        // The on-screen back button opens the same exit dialog, and confirm both finishes the
        // activity and empties the shared activity stack.
        main.findViewById(R.id.backClickButton).performClick();
        exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.confirmButton).performClick();
        assertTrue(main.isFinishing());
        assertTrue(FCApplication.activityStack.isEmpty());
    }

    @Test
    public void withoutNetworkResumeAsksToOpenNetworkSettings() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network before start() means the connectivity check on resume finds
        // no network.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = start();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        // The prompt cannot be cancelled, so the user must choose one of its buttons.
        assertFalse(shadowOf(prompt).isCancelable());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        // A second activity gets its own controller, so its started-activity queue holds only what
        // its negative button starts, and the test expects nothing there.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(prompt.isShowing());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void settingsRowsReachTheirScreens() {
        MainActivity main = start();
        // Opening the settings page and idling lets the page inflate before its rows are looked up
        // by id.
        main.findViewById(R.id.mainNavMore).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.aboutus).performClick();
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());

        TextView style = main.findViewById(R.id.styleNameText);
        // The style row starts at "Simple"; one click stores "advanced" and relabels the row
        // "Advanced".
        assertEquals("Simple", style.getText().toString());
        main.findViewById(R.id.styleChoice).performClick();
        assertEquals("advanced", SettingsStore.getStyle());
        assertEquals("Advanced", style.getText().toString());

        // Building AboutActivity from the captured intent gives it the same extras the settings
        // row passed.
        AboutActivity page = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        page.findViewById(R.id.feedback).performClick();
        assertEquals(FeedBackActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        ArrayList<View> rows = new ArrayList<>();
        // The privacy row is found by its visible text; the matched text view may have no
        // listener, so the loop climbs parents to the nearest one that has one, and it expects
        // such an ancestor to exist.
        page.getWindow().getDecorView().findViewsWithText(rows, "Privacy policy", View.FIND_VIEWS_WITH_TEXT);
        View row = rows.get(0);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), web.getComponent().getClassName());
        // The privacy page's address reaches the browser activity only through the load_url extra.
        assertEquals("http://www.app-site.example/fakecall/yinsi/yinsi.html", web.getStringExtra("load_url"));
    }

    @Test
    public void screenOffStartsThePixelScreenThatMainOrUnlockFinishes() {
        Application app = RuntimeEnvironment.getApplication();
        // The app handles the screen-off broadcast on the main looper, and that handling starts
        // both the single-pixel activity and the music service.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        Intent pixel = shadowOf(app).getNextStartedActivity();
        assertEquals(SinglePixelActivity.class.getName(), pixel.getComponent().getClassName());
        assertEquals(PlayerMusicService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        SinglePixelActivity screen = Robolectric.buildActivity(SinglePixelActivity.class, pixel).setup().get();
        // start() is called only for its side effect: resuming MainActivity finishes the pixel
        // screen.
        start();
        assertTrue(screen.isFinishing());

        screen = Robolectric.buildActivity(SinglePixelActivity.class, pixel).setup().get();
        // Unlocking the screen also finishes a freshly built pixel screen and stops the music
        // service.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
        assertEquals(PlayerMusicService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
