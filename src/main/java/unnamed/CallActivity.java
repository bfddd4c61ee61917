/*
 * Base screen for a simulated phone call. onCreate shows the window over the lock screen and wakes
 * the display. It also copies the call settings from the intent extras into fields and, for
 * incoming and outgoing calls, queues a 60 s CALL_FINISH message to CallHandler. handleCallType
 * then starts ringing, vibration or a dial tone by type, and may start a worker thread that saves
 * the record and exits. answered, set by playVoice, makes the timeout leave the call alone.
 * stopPlayback and refreshCallUi throw here, so subclasses must override them.
 */
package unnamed;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.CallLog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.umeng.analytics.MobclickAgent;
import com.raldevel.fakecall.FCApplication;
import com.raldevel.fakecall.alarm.TaskReceiver;
import com.raldevel.fakecall.callui.WeChatCall;

import java.util.concurrent.atomic.AtomicBoolean;

public class CallActivity extends Activity {

    /**
     * The what value of the timeout message queued in onCreate and handled by CallHandler.
     */
    private static final int CALL_FINISH = 0x12;
    public String phoneNumber;
    public String name;
    public String supplier;
    public CallHandler handler;
    public int repeatCount;
    public long repeatInterval;
    public long startTime = System.currentTimeMillis();
    public int duration;
    public UiType uiType;
    public String voice;
    public int simId;
    public boolean isNew;
    public int type;
    /**
     * The type read from the extras. Unlike type, it is not changed when a timeout turns the call
     * into a missed or rejected one.
     */
    public int originalType;
    public boolean ifRemind;
    public boolean ifShake;
    public boolean ifRing;
    /**
     * Read from the extras. It is also the alarm request code in cancelRepeatAlarm and the
     * database key in saveCallRecord.
     */
    public long dialTime;
    public boolean connected;
    public String region;
    public PowerManager.WakeLock wakeLock;
    public String userPhoto;
    public volatile AtomicBoolean ringing = new AtomicBoolean(true);
    /**
     * Set to true by playVoice. While it is true, the CALL_FINISH timeout neither saves a record
     * nor finishes the activity.
     */
    public AtomicBoolean answered = new AtomicBoolean(false);

    public void playVoice(Context context) {
        FakeCallUtils.playEarpieceSource(context, voice);
        answered.set(true);
    }

    /**
     * throw null raises a NullPointerException, so calling this on a class that does not override
     * it crashes. handleCallType calls it for every type except outgoing.
     */
    public void stopPlayback() {
        //子类重写此方法使用
        throw null;
    }

    /**
     * Null here, so onResume logs nothing extra unless a subclass returns a view.
     */
    public View getCallView() {
        return null;
    }

    /**
     * Clears ringing, cancels the shared vibrator if one exists, then resets the shared player
     * through FakeCallUtils.
     */
    public void stopRinging() {
        ringing.set(false);
        Vibrator vibrator = FakeCallUtils.vibrator;
        if (vibrator != null) {
            vibrator.cancel();
        }
        FakeCallUtils.resetPlayer(this);
    }

    /**
     * bConnect is ignored here. The call goes straight to refreshCallUi, which throws unless it is
     * overridden.
     */
    public void startCallUi(boolean bConnect) {
        refreshCallUi();
    }

    public void refreshCallUi() {
        //子类重写此方法使用
        throw null;
    }

    /**
     * The empty body means back does not close the call screen. The key handlers below consume the
     * key as well.
     */
    @Override
    public void onBackPressed() {
        //手机来电界面屏蔽返回键
    }

    /**
     * Built in onCreate with the no-argument Handler constructor, so it runs on the main looper,
     * where onCreate runs.
     */
    public class CallHandler extends Handler {

        @Override
        public void handleMessage(@NonNull Message message) {
            if (message.what == CALL_FINISH) {
                // An answered call keeps going: nothing is saved and the screen stays open.
                if (CallActivity.this.answered.get()) {
                    return;
                }
                CallActivity.this.stopRinging();
                // An incoming call is saved as missed, and an outgoing one with duration 0.
                if (CallActivity.this.type == CallLog.Calls.INCOMING_TYPE) {
                    CallActivity.this.type = CallLog.Calls.MISSED_TYPE;
                } else if (CallActivity.this.type == CallLog.Calls.OUTGOING_TYPE) {
                    CallActivity.this.duration = 0;
                }
                // Saves with the adjusted values, then closes. For example, an unanswered incoming
                // call is stored as missed with its original duration, and an outgoing one with
                // duration 0.
                CallActivity.this.saveCallRecord();
                CallActivity.this.finish();
            }
            super.handleMessage(message);
        }
    }

    /**
     * The request code is dialTime truncated to int and there is no action, as when the alarm was
     * set. PendingIntent matching ignores extras, so only those and the receiver decide which alarm
     * is canceled.
     */
    public void cancelRepeatAlarm() {
        Intent intent = new Intent(getApplicationContext(), TaskReceiver.class);
        AlarmManager alarm = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        intent.putExtra("duration", duration);
        intent.putExtra("name", name);
        intent.putExtra("phonenumber", phoneNumber);
        intent.putExtra("type", type);
        intent.putExtra("dialtime", dialTime);
        intent.putExtra("isnew", isNew);
        intent.putExtra("repeat", repeatCount);
        intent.putExtra("repeatdivider", repeatInterval);
        intent.putExtra("connected", connected);
        intent.putExtra("ui", uiType);
        intent.putExtra("voice", voice);
        intent.putExtra("ifremind", ifRemind);
        intent.putExtra("ifshake", ifShake);
        intent.putExtra("ifring", ifRing);
        // With flags 0, getBroadcast returns the matching PendingIntent or creates one, and cancel
        // then removes any alarm set with it.
        PendingIntent sender = PendingIntent.getBroadcast(getApplicationContext(), (int) dialTime, intent, 0);
        alarm.cancel(sender);
    }

    /**
     * Builds a CallRecord from the current fields, passing true and simId, and inserts it through
     * CallLogWriter.
     */
    public void saveCallRecord() {
        CallRecord record = new CallRecord(duration, name, phoneNumber, type, dialTime, true, simId);
        new CallLogWriter(this).insertCall(record);
        // The stored row (found by dialTime) gets the final type and duration.
        new FakeCallDbHelper(getApplicationContext()).updateCallTypeDuration(dialTime, type, duration);
    }

    /**
     * Picks the behaviour by type. Missed calls ring or vibrate and then close themselves.
     * Outgoing calls either connect at once or play a dial tone before closing. Any other type
     * only rings or vibrates and schedules nothing here. The fields must already have been loaded
     * by onCreate.
     */
    public void handleCallType() {
        if (type == CallLog.Calls.MISSED_TYPE) {
            stopPlayback();
            // Both ringing and vibration need ifRemind, and each is then switched on separately.
            if (ifRemind) {//判断是否振铃或震动
                if (ifShake) {
                    FakeCallUtils.vibrateLongPattern(getApplicationContext());
                }
                if (ifRing) {
                    // WeChatCall screens play the WeChat tone instead of the ringtone.
                    if (this instanceof WeChatCall) {
                        FakeCallUtils.playWechatVoice(getApplicationContext());
                    } else {
                        FakeCallUtils.playRingtone(getApplicationContext());
                    }
                }
            }
            // After 5 s, saves a missed-call record with duration 30, then ends the whole process.
            // Nothing happens if the activity is already finishing or destroyed.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(5 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (CallActivity.this != null && !CallActivity.this.isFinishing() && !CallActivity.this.isDestroyed()) {
                        // These writes and the save run on the worker thread, not on the main
                        // thread.
                        duration = 30;
                        type = CallLog.Calls.MISSED_TYPE;
                        saveCallRecord();
                        finish();
                        System.exit(0);
                    }
                }
            }).start();
        } else if (type == CallLog.Calls.OUTGOING_TYPE) {
            // playVoice sets answered, so the 60 s CALL_FINISH message does nothing for a
            // connected call.
            if (connected) {//接通铃声不响
                startCallUi(true);
                playVoice(getApplicationContext());
            } else {//未接通播放嘟嘟声
                // No connection: plays the dial tone, then after 15 s saves it as rejected with duration
                // 30 and exits the process, unless the activity has already closed.
                FakeCallUtils.playEarpieceSource(getApplicationContext(), "dudu.mp3");
                // answered stays false here, and the 15 s thread ends the call before the 60 s
                // timeout would.
                startCallUi(false);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(15 * 1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (CallActivity.this != null && !CallActivity.this.isFinishing() && !CallActivity.this.isDestroyed()) {
                            duration = 30;
                            type = CallLog.Calls.REJECTED_TYPE;
                            saveCallRecord();
                            finish();
                            System.exit(0);
                        }
                    }
                }).start();
            }
        } else {
            stopPlayback();
            if (ifRemind) {//判断是否振铃
                if (ifShake) {
                    FakeCallUtils.vibrateLongPattern(getApplicationContext());
                }
                if (ifRing) {
                    if (this instanceof WeChatCall) {
                        FakeCallUtils.playWechatVoice(getApplicationContext());
                    } else {
                        FakeCallUtils.playRingtone(getApplicationContext());
                    }
                }
            }
        }
        // On the last ring (within 30 s of dialTime + (repeatCount - 1) × repeatInterval) the
        // repeating alarm is cancelled. The product is long, so it cannot overflow int.
        if (repeatCount > 1 && dialTime + (repeatCount - 1) * repeatInterval < System.currentTimeMillis() + 30 * 1000) {
            cancelRepeatAlarm();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Marks, through the shared FakeCallUtils flag, that a call screen is running.
        FakeCallUtils.running = true;
        // These flags let the call appear over the lock screen, turn the display on and keep it
        // on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        // Any exception from this styling is swallowed, leaving the default window look.
        // requestFeature only works before content is set.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                // Content is laid out behind the status and navigation bars, which are then made
                // transparent.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
        }
        // Without extras every field keeps its default: type is 0, so no timeout is queued, and
        // uiType stays null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            duration = extras.getInt("duration");
            name = extras.getString("name");
            phoneNumber = extras.getString("phonenumber");
            type = extras.getInt("type");
            originalType = type;
            dialTime = extras.getLong("dialtime");
            isNew = extras.getBoolean("isnew");
            repeatCount = extras.getInt("repeat");
            repeatInterval = extras.getLong("repeatdivider");
            connected = extras.getBoolean("connected");
            // The int is an index into UiType.values(). A missing key gives index 0, and an index
            // out of range throws ArrayIndexOutOfBoundsException.
            uiType = UiType.values()[extras.getInt("ui")];
            voice = extras.getString("voice");
            ifRemind = extras.getBoolean("ifremind");
            ifShake = extras.getBoolean("ifshake");
            ifRing = extras.getBoolean("ifring");
            userPhoto = extras.getString("userPhoto");
            simId = extras.getInt("simid");
            System.out.println("得到的UI是：" + uiType.toString());
            System.out.println("得到的Voice是：" + voice);
            try {
                // A lookup failure is swallowed, leaving supplier and region null.
                String[] spAndRegion = parseSupplierAndRegion(phoneNumber);
                this.supplier = spAndRegion[0];
                this.region = spAndRegion[1];
            } catch (Exception e) {
            }
        }
        // Registered here and unregistered in onDestroy.
        FCApplication.activityTracker.register(this);
        // The lock only wakes the bright screen, and acquire(1000) lets it lapse after one second.
        // Because it is not reference counted, the single release in onDestroy is enough.
        wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(
                PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire(1000);
        MobclickAgent.onEvent(this, "call_ui_showed");

        if (handler == null) {
            handler = new CallHandler();
        }
        // Only incoming and outgoing calls get the 60 s timeout. Missed calls end through the 5 s
        // thread in handleCallType.
        if (type == CallLog.Calls.INCOMING_TYPE || type == CallLog.Calls.OUTGOING_TYPE) {
            handler.sendEmptyMessageDelayed(CALL_FINISH, 60 * 1000);
        }
    }

    @Override
    public void onDestroy() {
        // Any failure from release() is printed, not rethrown.
        try {
            wakeLock.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Removes a pending CALL_FINISH so that no record is saved after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
        FCApplication.activityTracker.unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Menu, home and back are consumed. The volume keys adjust the voice-call stream, showing
        // the volume UI and playing a feedback sound.
        if (keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_HOME && keyCode != KeyEvent.KEYCODE_BACK) {
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                    return true;
                case KeyEvent.KEYCODE_VOLUME_UP:
                    audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                    return true;
            }
            // Any other key gets the default handling.
            return super.onKeyDown(keyCode, keyEvent);
        }
        return true;//监听系统返回键输入，不会传递给activity
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        if (keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_HOME && keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyUp(keyCode, keyEvent);
        }
        return true;//监听系统返回键输入，不会传递给activity
    }

    @Override
    public void onResume() {
        super.onResume();
        // With a call view, the event already sent in onCreate is sent again on every resume,
        // including the first one.
        if (getCallView() != null) {
            getCallView().getLayoutParams();
            MobclickAgent.onEvent(this, "call_ui_showed");
        }
    }

    /**
     * Looks the number up in FakeCallUtils.lruCache and returns {supplier, region}, falling back
     * to the two default strings below. Example: a two-character carrier 移动 becomes 中国移动, and
     * province 广东 with city 深圳 gives 广东深圳.
     */
    public static String[] parseSupplierAndRegion(String phone) {
        String region = "北京";
        String supplier = "中国移动";
        FakeCallUtils.ContactInfo info = FakeCallUtils.lruCache.get(phone);
        // An empty carrier is normalised to "", so a non-null info never reaches the next check with
        // a null carrier.
        if (info != null && TextUtils.isEmpty(info.carrier)) {
            info.carrier = "";
            Logger.info("BaseCall", "get supplier is empty");
        }
        // An empty carrier with a known province passes this check and ends up as an empty
        // supplier, not the default.
        if (info == null || info.province == null || info.carrier == null) {
            Logger.info("BaseCall", "get supplier default 中国移动 北京");
        } else {
            // A two-character carrier gets "中国" prefixed, and longer ones are kept as they are.
            supplier = info.carrier.length() == 2 ? "中国" + info.carrier : info.carrier;
            // For these four provinces the region is the province alone. Any other is joined with
            // info.city.
            if (info.province.trim().equals("北京")) {
                // The region is the untrimmed province, even though the match was made on the
                // trimmed value.
                region = info.province;
            } else if (info.province.trim().equals("天津")) {
                region = info.province;
            } else if (info.province.trim().equals("上海")) {
                region = info.province;
            } else if (info.province.trim().equals("重庆")) {
                region = info.province;
            } else {
                region = info.province + info.city;
            }
            Logger.info("BaseCall", "get supplier is:" + region);
        }

        return new String[]{supplier, region};
    }
}
