/*
 * Shows a simulated call as a small overlay window pinned to the top of the screen. onStartCommand
 * builds the window once from the intent extras, wires the answer and reject listeners, arms a 60
 * s auto-close for incoming and outgoing calls and then runs startCallFlow. startCallFlow picks
 * the ringing or connected look and may start ringing, vibration, earpiece audio or a timed worker
 * thread. The timeout and the worker threads each end through stopRinging, saveCallRecord and
 * dismissWindow, and the shared dismissed flag makes the first ending the only one that logs and
 * closes. These endings change type in place, so the logged type is the final one.
 */
package com.raldevel.fakecall.alarm;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.CallLog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raldevel.fakecall.R;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AnswerClickListener;
import unnamed.CallActivity;
import unnamed.CallLogWriter;
import unnamed.CallRecord;
import unnamed.FakeCallDbHelper;
import unnamed.FakeCallUtils;
import unnamed.RejectClickListener;

public class FloatingWindowService extends Service {
    /**
     * Call length from the "duration" extra. The ending paths overwrite it: 30 from the worker
     * threads, or 0 on an outgoing timeout. It is cast to int when saved.
     */
    public long duration;
    public String name;
    public String phoneNumber;
    public int simId;
    public long dialTime;
    /**
     * Call log type from the extras. MISSED, OUTGOING and any other value take the three branches
     * of startCallFlow. The ending paths may rewrite it, for example INCOMING to MISSED on
     * timeout.
     */
    public int type;
    public boolean connected;
    public boolean ifRemind;
    public boolean ifShake;
    public boolean ifRing;
    /**
     * Set to false by stopRinging and never set back to true in this class.
     */
    public volatile  AtomicBoolean running=new AtomicBoolean(true);
    public String voice;
    public TextView nameView, numberView;
    public ImageView rejectButton, answerButton, connectedIcon;
    public Chronometer chronometer;
    /**
     * Copy of type as it arrived, kept because the ending paths overwrite type.
     */
    public int initialType;
    public View floatingView;
    public WindowManager windowManager;
    /**
     * Created in the first onStartCommand. dismissWindow uses it both to cancel message 18 and to
     * post the removal, so it must exist before any ending path runs.
     */
    public AutoCloseHandler handler;
    public long createTime = System.currentTimeMillis();
    public boolean answerTapped = false;
    /**
     * Set by the first dismissWindow call. The worker threads check it so that a call already
     * ended is neither logged nor closed a second time.
     */
    public boolean dismissed = false;

    /**
     * Ends the window at most once: the flag is set before anything else, so a second caller
     * returns at once. Removing message 18 stops the 60 s timeout from logging the call again
     * after another path has already logged it.
     */
    public static void dismissWindow(final FloatingWindowService floatingWindowService) {
        if (floatingWindowService.dismissed) {
            return;
        }
        floatingWindowService.dismissed = true;
        floatingWindowService.handler.removeMessages(18);
        // Worker threads end calls too; the window may only be removed on the main thread.
        floatingWindowService.handler.post(new Runnable() {
            @Override
            public void run() {
                floatingWindowService.stopSelf();
                floatingWindowService.windowManager.removeView(floatingWindowService.floatingView);
            }
        });
    }

    /**
     * Acts only on what 18, the auto-close queued 60 s after start for incoming and outgoing
     * calls. It is built with the no-argument Handler constructor inside onStartCommand, so it
     * runs on the main thread's looper.
     */
    public class AutoCloseHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 18) {
                stopRinging();
                // On this timeout, an incoming call is logged as missed, and an outgoing one with zero
                // duration.
                if (type == CallLog.Calls.INCOMING_TYPE) {
                    type = CallLog.Calls.MISSED_TYPE;
                } else if (type == CallLog.Calls.OUTGOING_TYPE) {
                    duration = 0;
                }
                // Example: an incoming call left unanswered for 60000 ms is saved as MISSED with
                // the duration from its extras, then dismissed.
                saveCallRecord();
                dismissWindow(FloatingWindowService.this);
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Writes the call to two places: a call log entry through CallLogWriter, and an update of the
     * app's own row found by dialTime, with the final type. duration is cut to int for both.
     */
    public void saveCallRecord() {
        CallRecord callRecord = new CallRecord((int)duration, name, phoneNumber, type, dialTime, true, simId);
        new CallLogWriter(this).insertCall(callRecord);
        // The app's own row is matched by dialTime, so only the row stored with the same
        // "dialtime" value as the extras is updated.
        new FakeCallDbHelper(getApplicationContext()).updateCallTypeDuration(dialTime, type, (int)duration);
    }

    /**
     * In-call look: the reject button and number are hidden, and the connected icon and timer are
     * shown. Resetting the chronometer base to the current elapsedRealtime makes it count from
     * 00:00 each time this runs.
     */
    public final void showConnectedState() {
        answerButton.setVisibility(View.VISIBLE);
        rejectButton.setVisibility(View.GONE);
        connectedIcon.setVisibility(View.VISIBLE);
        nameView.setVisibility(View.VISIBLE);
        numberView.setVisibility(View.GONE);
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        chronometer.setVisibility(View.VISIBLE);
    }

    /**
     * Ringing look: both buttons, the name and the number are shown, and the timer and connected
     * icon are hidden. The chronometer is not stopped here.
     */
    public void showIncomingState() {
        answerButton.setVisibility(View.VISIBLE);
        rejectButton.setVisibility(View.VISIBLE);
        connectedIcon.setVisibility(View.GONE);
        chronometer.setVisibility(View.GONE);
        nameView.setVisibility(View.VISIBLE);
        numberView.setVisibility(View.VISIBLE);
    }

    /**
     * MISSED rings for 5 s, then logs and closes on its own. OUTGOING either plays the voice at
     * once when connected, or plays the bundled tone and ends as rejected after 15 s. Any other
     * type, such as INCOMING, only rings and waits for a button or the 60 s timeout. Ringing and
     * vibration need ifRemind, and then each one needs its own flag.
     */
    public void startCallFlow() {
        if (type == CallLog.Calls.MISSED_TYPE) {
            showIncomingState();
            if(ifRemind){
                if(ifShake){
                    FakeCallUtils.vibrateLongPattern(getApplicationContext());
                }
                if(ifRing){
                    FakeCallUtils.playRingtone(getApplicationContext());
                }
            }
            // The wait runs on its own thread so the main thread is not blocked. If the sleep is
            // interrupted, the call ends early instead of waiting longer.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // A call the buttons already ended is logged and closed once only.
                    if (dismissed) {
                        return;
                    }
                    try {
                        // After 5 s the ringing stops and the call is logged as missed with a
                        // duration of 30.
                        stopRinging();
                        duration = 30;
                        type = CallLog.Calls.MISSED_TYPE;
                        saveCallRecord();
                        dismissWindow(FloatingWindowService.this);
                    } catch (Exception e) {
                    }
                }
            }).start();
        }else if(type == CallLog.Calls.OUTGOING_TYPE) {
            // A connected outgoing call shows the timer and plays the chosen voice file. It gets
            // no ending thread, so the 60 s timeout ends it with duration 0.
            if (connected) {
                showConnectedState();
                FakeCallUtils.playEarpieceSource(getBaseContext(), voice);
            } else {
                // Not connected: plays the bundled "dudu.mp3" in the earpiece, then after 15 s
                // logs it as rejected with a duration of 30.
                FakeCallUtils.playEarpieceSource(getApplicationContext(), "dudu.mp3");
                showConnectedState();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(15000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (dismissed) {
                            return;
                        }
                        // Example: an outgoing call that is not connected is saved as REJECTED
                        // with duration 30 about 15000 ms after start. dismissWindow then cancels
                        // the pending 60 s message.
                        type = CallLog.Calls.REJECTED_TYPE;
                        FloatingWindowService.this.duration = 30;
                        saveCallRecord();
                        dismissWindow(FloatingWindowService.this);
                    }
                }).start();
            }
        }
        else{
            showIncomingState();
            if(ifRemind){
                if(ifShake){
                    FakeCallUtils.vibrateLongPattern(getApplicationContext());
                }
                if(ifRing){
                    FakeCallUtils.playRingtone(getApplicationContext());
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        Log.d("FloatingWindowService", "onDestroy");
        super.onDestroy();
    }

    /**
     * Builds and shows the window only on the first start; while floatingView is set, later starts
     * do nothing but return. Views are looked up and the handler is created before startCallFlow,
     * because the flow uses both. addView comes last, so the window appears already in its first
     * state.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("FloatingWindowService", "onStartCommand , " + startId);
        // A restart after the process was killed brings no intent and so no call to show.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        if (floatingView == null) {
            Log.d("FloatingWindowService", "onStartCommand: 创建悬浮窗");
            DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            LayoutInflater layoutInflater = (LayoutInflater) getBaseContext()
                    .getSystemService(LAYOUT_INFLATER_SERVICE);
            floatingView = layoutInflater.inflate(R.layout.service_floatwindow_layout, null);
            // From Android O on, app overlays must use TYPE_APPLICATION_OVERLAY. Earlier versions
            // use TYPE_TOAST.
            int windowType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_TOAST;
            // Width is the screen width less 30 dp as converted by dpToPx, and height wraps the
            // content. FLAG_NOT_FOCUSABLE leaves key input to whatever is underneath.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    screenWidth - FakeCallUtils.dpToPx(this.getApplicationContext(), 30),
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    windowType,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP;
            params.x = 0;
            params.y = 0;

            chronometer = floatingView.findViewById(R.id.chronometer);
            nameView = floatingView.findViewById(R.id.name);
            numberView = floatingView.findViewById(R.id.number);
            connectedIcon = floatingView.findViewById(R.id.in_call_bg);
            answerButton = floatingView.findViewById(R.id.accept_call_btn);
            rejectButton = floatingView.findViewById(R.id.reject_call_btn);

            // 获取拨号参数
            Bundle extras = intent.getExtras();
            // Missing keys read as 0, false or null. duration is read with getInt, so a sender
            // that stores it as a long gets 0 here.
            this.duration = extras.getInt("duration");
            this.name = extras.getString("name");
            this.phoneNumber = extras.getString("phonenumber");
            this.type = extras.getInt("type");
            this.connected = extras.getBoolean("connected");
            this.simId = extras.getInt("simid");
            this.dialTime = extras.getLong("dialtime");
            this.voice = extras.getString("voice");
            this.ifRemind = extras.getBoolean("ifremind");
            this.ifShake = extras.getBoolean("ifshake");
            this.ifRing = extras.getBoolean("ifring");

            this.initialType = this.type;

            answerButton.setOnClickListener(
                    new AnswerClickListener(this)
            );
            rejectButton.setOnClickListener(
                    new RejectClickListener(this)
            );
            nameView.setText(this.name);
            try {
                // Only the second element of the parsed result is shown. If parsing throws, the
                // number view keeps whatever it had when inflated.
                String[] supplierAndRegion = CallActivity.parseSupplierAndRegion(this.phoneNumber);
                numberView.setText(supplierAndRegion[1]);
            } catch (Exception e) {
                //无处理
            }
            if (handler == null) {
                handler = new AutoCloseHandler();
            }
            // 一分钟后自动结束通话
            if (type == CallLog.Calls.INCOMING_TYPE || type == CallLog.Calls.OUTGOING_TYPE) {
                // Missed calls are left out because their own 5 s thread ends them.
                handler.sendEmptyMessageDelayed(18, 60000);
            }
            // 开始来电流程
            startCallFlow();
            windowManager.addView(floatingView, params);
        }
        // The default Service return lets the system restart the service with a null intent, which
        // the null check above then stops.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * May run more than once. The vibrator held in FakeCallUtils is cancelled only when present.
     */
    public void stopRinging() {
        this.running.set(false);
        Vibrator vibrator = FakeCallUtils.vibrator;
        if (vibrator != null) {
            vibrator.cancel();
        }
        FakeCallUtils.resetPlayer(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; binding returns no interface.
        return null;
    }
}
