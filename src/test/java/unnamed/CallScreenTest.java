/*
 * Tests the fake call screens under Robolectric: how TaskReceiver routes each UI ordinal, the
 * answer, decline and timeout paths with what each writes to the system call log and to
 * FakeCallDbHelper, the overlay service, the animators across pause and resume, and the stopping
 * of repeating alarms. call() builds the extras an alarm carries, and open() stores a matching
 * CALL row before launching a screen, so assertLogged can read row 0. The SecurityManager
 * installed in setUp turns System.exit into a SecurityException, which exits() catches. Time moves
 * with idle(), which runs the main looper's delayed tasks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.CallLog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.raldevel.fakecall.R;
import com.raldevel.fakecall.alarm.FloatingWindowService;
import com.raldevel.fakecall.alarm.TaskReceiver;
import com.raldevel.fakecall.callui.AndroidCall;
import com.raldevel.fakecall.callui.CallUi360;
import com.raldevel.fakecall.callui.GalaxyCall;
import com.raldevel.fakecall.callui.HuaweiUI;
import com.raldevel.fakecall.callui.LenovoCall;
import com.raldevel.fakecall.callui.MiuiV6Call;
import com.raldevel.fakecall.callui.MiuiV7Call;
import com.raldevel.fakecall.callui.MiuiV8Call;
import com.raldevel.fakecall.callui.OppoUI;
import com.raldevel.fakecall.callui.VivoUI;
import com.raldevel.fakecall.callui.WeChatCall;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.security.Permission;
import java.time.Duration;
import java.util.List;

/** The alarm opens the chosen screen; answer/hang-up, decline and timeout are logged; repeats stop. */
@RunWith(RobolectricTestRunner.class)
public class CallScreenTest {
    Application app;
    /**
     * Wall-clock time taken in setUp; the same value goes into the stored row's dialTime and into
     * the dialtime extra.
     */
    long dialTime;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALL_LOG);
        dialTime = System.currentTimeMillis();
        // the host plays any sound it is given, as a phone does
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        // the screens end the process with System.exit(0): turn that into an exception here
        System.setSecurityManager(new SecurityManager() {
            // Every permission check passes, so only exit is blocked; without this override the
            // default SecurityManager would deny operations its policy does not grant.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // The exception unwinds out of the click that called exit, and exits() treats that
                // as success.
                throw new SecurityException("exit");
            }
        });
    }

    @After
    public void tearDown() {
        // Removing the manager lets later tests and the runner exit normally.
        System.setSecurityManager(null);
    }

    /**
     * Extras of a CALL alarm: 15 s duration, the given type and repeat, a 60000 ms repeat divider,
     * dialtime when and the given ui ordinal. The ring, shake and remind flags are all on.
     */
    Intent call(int ui, int type, int repeat, long when) {
        return new Intent().putExtra("ActionType", "CALL").putExtra("duration", 15).putExtra("name", "Boss")
                .putExtra("phonenumber", "10086").putExtra("type", type).putExtra("dialtime", when)
                .putExtra("isnew", true).putExtra("repeat", repeat).putExtra("repeatdivider", 60000L)
                .putExtra("connected", true).putExtra("ui", ui).putExtra("voice", "boss.amr")
                .putExtra("ifremind", true).putExtra("ifring", true).putExtra("ifshake", true).putExtra("simid", 0);
    }

    <T extends Activity> T open(Class<T> screen, int ui) {
        // Stores one CALL row of type 1 whose dialTime equals the intent's dialtime. The screen is
        // then built through setup() with type 1 and repeat 1; ui only goes into the extra and
        // does not pick the class.
        FakeCallRow row = new FakeCallRow();
        row.action = "CALL";
        row.type = 1;
        row.dialTime = String.valueOf(dialTime);
        new FakeCallDbHelper(app).insertCall(row);
        return Robolectric.buildActivity(screen, call(ui, 1, 1, dialTime)).setup().get();
    }

    /**
     * Passes only if the click reaches System.exit, seen here as the SecurityException; a click
     * that returns normally fails with "no exit".
     */
    void exits(View button) {
        try {
            button.performClick();
        } catch (SecurityException e) {
            return;
        }
        throw new AssertionError("no exit");
    }

    void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Checks the newest call-log insert for type and duration, and row 0 of the local table for
     * the same type. A negative rowDuration skips the row-duration check.
     */
    void assertLogged(int type, int duration, int rowDuration) {
        List<org.robolectric.shadows.ShadowContentResolver.InsertStatement> inserts =
                shadowOf(app.getContentResolver()).getInsertStatements();
        ContentValues v = inserts.get(inserts.size() - 1).getContentValues();
        assertEquals(type, (int) v.getAsInteger(CallLog.Calls.TYPE));
        assertEquals(duration, (int) v.getAsInteger(CallLog.Calls.DURATION));
        FakeCallRow row = new FakeCallDbHelper(app).queryAll().get(0);
        assertEquals(type, row.type);
        if (rowDuration >= 0) {
            assertEquals(rowDuration, row.duration);
        }
    }

    @Test
    public void theAlarmOpensTheChosenScreen() {
        // Indexed by UiType ordinal; SMALL_POP never indexes it, because that type is checked
        // against the started service instead.
        Class<?>[] screens = {AndroidCall.class, MiuiV8Call.class, GalaxyCall.class, LenovoCall.class, MiuiV6Call.class,
                MiuiV7Call.class, CallUi360.class, WeChatCall.class, HuaweiUI.class, VivoUI.class, OppoUI.class};
        for (UiType ui : UiType.values()) {
            // Each receive leaves one started component in the shadow queue, which the getNext
            // call right after reads and removes.
            new TaskReceiver().onReceive(app, call(ui.ordinal(), 1, 1, dialTime));
            if (ui == UiType.SMALL_POP) {
                assertEquals(FloatingWindowService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
            } else {
                Intent started = shadowOf(app).getNextStartedActivity();
                assertEquals(screens[ui.ordinal()].getName(), started.getComponent().getClassName());
                assertEquals("Boss", started.getStringExtra("name"));
            }
        }
    }

    @Test
    public void answeredThenHungUpIsAnIncomingCallWithTheTalkTime() {
        AndroidCall screen = open(AndroidCall.class, UiType.ANDROID.ordinal());
        assertEquals(View.VISIBLE, screen.incomingLayout.getVisibility());
        long t = SystemClock.uptimeMillis();
        // A drag from x 0 to x 400 on the left slide view, with all three events sharing one time
        // stamp, answers the call and shows the in-call layout.
        screen.leftSlideView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 10, 0));
        screen.leftSlideView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 400, 10, 0));
        screen.leftSlideView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 400, 10, 0));
        assertEquals(View.VISIBLE, screen.inCallLayout.getVisibility());
        assertTrue(screen.answered.get());
        // Answering starts playback on the shared player kept in FakeCallUtils.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(FakeCallUtils.mediaPlayer).getState());
        // 70 s of looper time pass while connected. Once the timer text is redrawn, the hang-up
        // logs 70 s both in the call log and in the row.
        idle(70);
        // no window is shown under Robolectric, so the chronometer doesn't tick: redraw its text
        screen.callTimer.setBase(screen.callTimer.getBase());
        // Once answered, the screen is still open after 70 s, whereas the unanswered screen
        // finishes after 61 s.
        assertFalse(screen.isFinishing());
        exits(screen.endCallButton);
        assertLogged(CallLog.Calls.INCOMING_TYPE, 70, 70);
    }

    @Test
    public void declineIsARejectedCall() {
        HuaweiUI screen = open(HuaweiUI.class, UiType.HUAWEI.ordinal());
        // The hangup button on the ringing screen logs REJECTED_TYPE with 0 talk seconds.
        exits(screen.findViewById(R.id.hangup));
        // the row keeps the seconds it rang (wall clock), the call log none
        assertLogged(CallLog.Calls.REJECTED_TYPE, 0, -1);
        // open() stores a second row here, but assertLogged still checks row 0 and the newest
        // call-log insert.
        exits(open(VivoUI.class, UiType.VIVO.ordinal()).declineButton);
        assertLogged(CallLog.Calls.REJECTED_TYPE, 0, -1);
    }

    @Test
    public void unansweredAfterAMinuteIsAMissedCall() {
        WeChatCall screen = open(WeChatCall.class, UiType.WECHAT.ordinal());
        // Left unanswered for 61 s, the screen finishes by itself and logs a missed call with 0
        // talk seconds, while the row stores 15.
        idle(61);
        assertTrue(screen.isFinishing());
        assertLogged(CallLog.Calls.MISSED_TYPE, 0, 15);
    }

    @Test
    public void overlayCallAnswersAndHangsUp() {
        // open() is called only to store the row; the throwaway Activity is finished at once.
        open(Activity.class, 0).finish();
        FloatingWindowService service = Robolectric.buildService(FloatingWindowService.class,
                call(UiType.SMALL_POP.ordinal(), 1, 1, dialTime)).create().startCommand(0, 1).get();
        // The first click answers and hides the reject button; 12 s later the same button is
        // clicked again to hang up.
        service.answerButton.performClick();
        assertEquals(View.GONE, service.rejectButton.getVisibility());
        idle(12);
        service.chronometer.setBase(service.chronometer.getBase());
        service.answerButton.performClick();
        idle(1);
        // dismissed is checked after one more second of idling, and the call is logged with 12 s
        // in both places.
        assertTrue(service.dismissed);
        assertLogged(CallLog.Calls.INCOMING_TYPE, 12, 12);
        // the minute's timeout logs nothing more
        int logged = shadowOf(app.getContentResolver()).getInsertStatements().size();
        idle(60);
        assertEquals(logged, shadowOf(app.getContentResolver()).getInsertStatements().size());
        // a restart after the process was killed has no intent: nothing to show, the service stops
        FloatingWindowService restarted = Robolectric.buildService(FloatingWindowService.class).create().get();
        assertEquals(Service.START_NOT_STICKY, restarted.onStartCommand(null, Service.START_FLAG_RETRY, 2));
        assertTrue(shadowOf(restarted).isStoppedBySelf());
    }

    @Test
    public void overlayMissedCallStopsRingingWhenItEnds() throws Exception {
        open(Activity.class, 0).finish();
        FloatingWindowService service = Robolectric.buildService(FloatingWindowService.class,
                call(UiType.SMALL_POP.ordinal(), CallLog.Calls.MISSED_TYPE, 1, dialTime)).create().startCommand(0, 1).get();
        Vibrator vibrator = app.getSystemService(Vibrator.class);
        assertTrue(shadowOf(vibrator).isVibrating());
        // The end is awaited in real time, polling dismissed up to 100 times at 100 ms each (10 s
        // in all); only then is the looper idled for one second.
        for (int i = 0; i < 100 && !service.dismissed; i++) {
            Thread.sleep(100);
        }
        idle(1);
        assertFalse(shadowOf(vibrator).isVibrating());
        // When ringing stops, vibration ends and the shared player is cleared; the log keeps 0
        // seconds and the row 30.
        assertNull(FakeCallUtils.mediaPlayer);
        assertLogged(CallLog.Calls.MISSED_TYPE, 0, 30);
    }

    @Test
    public void miuiAnswerTouchAnswersOnce() {
        // V6 has its own answer button id, while V7 and V8 share miui7_answer_button.
        Class<?>[] screens = {MiuiV6Call.class, MiuiV7Call.class, MiuiV8Call.class};
        for (Class<?> type : screens) {
            CallActivity screen = (CallActivity) Robolectric.buildActivity(type.asSubclass(Activity.class), call(1, 1, 1, dialTime)).setup().get();
            View answer = screen.findViewById(type == MiuiV6Call.class ? R.id.miui6_answer_button : R.id.miui7_answer_button);
            ViewGroup content = screen.findViewById(android.R.id.content);
            long t = SystemClock.uptimeMillis();
            answer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
            // The content's first child is captured between down and up. The up must leave the
            // same child in place, so a single touch answers once without building the view a
            // second time.
            View inCall = content.getChildAt(0);
            answer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
            assertSame(inCall, content.getChildAt(0));
        }
    }

    @Test
    public void pausedScreensStopTheirBounceAndResumeStartsIt() {
        // The lifecycle is driven by hand so that pause and resume can be called between checks.
        ActivityController<MiuiV8Call> miui = Robolectric.buildActivity(MiuiV8Call.class, call(1, 1, 1, dialTime)).create().start().resume();
        ObjectAnimator bounce = miui.get().declineAnimator;
        miui.pause();
        // The animator captured before pause must be stopped; after resume, the field's animator
        // must be running.
        assertFalse(bounce.isRunning());
        miui.resume();
        assertTrue(miui.get().declineAnimator.isRunning());

        ActivityController<LenovoCall> lenovo = Robolectric.buildActivity(LenovoCall.class, call(3, 1, 1, dialTime)).create().start().resume();
        ObjectAnimator swing = lenovo.get().translationAnimator;
        // The old swing stays stopped after pause and resume while the field holds a running one,
        // so resume puts a different animator instance in place.
        lenovo.pause().resume();
        assertFalse(swing.isRunning());
        assertTrue(lenovo.get().translationAnimator.isRunning());
    }

    @Test
    public void theRepeatingAlarmStopsOnTheLastRing() {
        AlarmManager am = app.getSystemService(AlarmManager.class);
        long first = dialTime - 2 * 60000;
        // Each alarm's request code is its trigger time cast to int, so the two get separate
        // PendingIntents.
        for (long when : new long[]{first, dialTime}) {
            // The intent names TaskReceiver and carries repeat 3 with the alarm's own dialtime.
            Intent intent = new Intent(app, TaskReceiver.class).putExtras(call(0, 1, 3, when));
            am.setRepeating(AlarmManager.RTC_WAKEUP, when, 60000,
                    PendingIntent.getBroadcast(app, (int) when, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        }
        // third ring of the call set two minutes ago, first ring of the one set now
        Robolectric.buildActivity(AndroidCall.class, call(0, 1, 3, first)).setup();
        Robolectric.buildActivity(AndroidCall.class, call(0, 1, 3, dialTime)).setup();
        // Only the alarm set for first is cancelled; the one at dialTime, still on its first of
        // three rings, stays scheduled.
        List<org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm> left = shadowOf(am).getScheduledAlarms();
        assertEquals(1, left.size());
        assertEquals(dialTime, left.get(0).triggerAtTime);
    }
}
