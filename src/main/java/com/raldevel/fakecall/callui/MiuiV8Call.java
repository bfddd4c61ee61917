/*
 * Shows a simulated call screen: an incoming layout with bouncing answer and decline buttons, and
 * an in-call layout whose chronometer runs when startCallUi gets true. Both layouts get a
 * wallpaper background through FakeCallUtils.setWallpaperBackground on their root view. onCreate
 * opens on the incoming layout and defers to the inherited handleCallType; stopPlayback rebuilds
 * that layout with handlers, and answering calls startCallUi(true) and plays the voice. Each exit
 * path sets duration and type, calls saveCallRecord, finishes and ends the process.
 */
package com.raldevel.fakecall.callui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.CallLog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.raldevel.fakecall.FCApplication;
import com.raldevel.fakecall.R;

import unnamed.CallActivity;
import unnamed.FakeCallUtils;

public class MiuiV8Call extends CallActivity {
    public TextView nameText;
    public TextView statusText;
    public Chronometer timer;
    public ImageButton hangupButton;
    public TextView numberText;
    /**
     * Root of the current layout, rebound by each screen so the wallpaper goes on the view now
     * shown.
     */
    public View backgroundView;

    public ImageButton answerButton;
    public ImageButton declineButton;

    public ObjectAnimator declineAnimator;
    public AnimatorSet answerAnimator;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        // Opens on the incoming layout, but its buttons get handlers only when stopPlayback
        // rebuilds it.
        setContentView(R.layout.activity_miui8_incoming);

        handleCallType();

    }

    @Override
    public void startCallUi(final boolean bConnect) {
        // The in-call screen reuses the activity_miui7 layout and its view ids, with the wallpaper
        // applied to its root.
        setContentView(R.layout.activity_miui7);
        backgroundView = findViewById(R.id.root_layout);
        FakeCallUtils.setWallpaperBackground(this, backgroundView);

        nameText = findViewById(R.id.name);
        numberText = findViewById(R.id.miui7_phone_number);
        statusText = findViewById(R.id.miui7_status);
        timer = findViewById(R.id.chronometer);
        hangupButton = findViewById(R.id.miui7_hangup_button);

        nameText.setText(name);
        numberText.setText(phoneNumber);


        hangupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onKillProcess(context);
                // Duration is read back from the chronometer's text, so it counts only from when
                // this screen started the timer.
                duration = FakeCallUtils.parseDurationSeconds(timer.getText().toString());
                // When the call is outgoing and connected is false, duration is forced to 0.
                if (type == CallLog.Calls.OUTGOING_TYPE && !connected) {
                    duration = 0;
                }

                // Every type other than outgoing is saved as incoming.
                if (type == CallLog.Calls.OUTGOING_TYPE)
                    type = CallLog.Calls.OUTGOING_TYPE;
                else
                    type = CallLog.Calls.INCOMING_TYPE;

                saveCallRecord();

                // Ringing stops and the UI thread sleeps 300 ms before the activity finishes and
                // the process ends.
                stopRinging();
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                finish();
                FCApplication.instance.releaseMainActivity();
                System.exit(0);
            }
        });

        // bConnect only decides the chronometer: true resets it to zero, starts and shows it;
        // false hides it without starting it.
        if (bConnect) {
            timer.setBase(SystemClock.elapsedRealtime());
            timer.start();
            timer.setVisibility(View.VISIBLE);
        } else {
            timer.setVisibility(View.GONE);
        }
        statusText.setText(region);

    }

    @Override
    public void refreshCallUi() {
        // Answering this way always runs the chronometer.
        startCallUi(true);
    }

    @Override
    public void stopPlayback() {
        // Rebuilds the incoming layout with fresh views so they can be bound and given handlers.
        setContentView(R.layout.activity_miui8_incoming);
        backgroundView = findViewById(R.id.root_layout);
        nameText = findViewById(R.id.name);
        numberText = findViewById(R.id.miui7_phone_number);
        statusText = findViewById(R.id.miui7_status);
        answerButton = findViewById(R.id.miui7_answer_button);
        declineButton = findViewById(R.id.miui7_decline_button);
        FakeCallUtils.setWallpaperBackground(this, backgroundView);
        nameText.setText(name);
        numberText.setText(phoneNumber);

        // Returning true without checking the action means the first touch event on decline ends
        // the call.
        declineButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (declineAnimator != null) {
                    declineAnimator.cancel();
                }
                MobclickAgent.onKillProcess(context);

                // Declining always records zero seconds. Only incoming is rewritten to rejected, and
                // every other type is saved unchanged.
                duration = 0;
                if (type == CallLog.Calls.INCOMING_TYPE) {
                    type = CallLog.Calls.REJECTED_TYPE;
                }

                saveCallRecord();

                finish();
                FCApplication.instance.releaseMainActivity();
                System.exit(0);
                return true;
            }
        });

        answerButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the press answers: the rest of the touch reaches the button after the
                // layout swap and must not answer again.
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    return true;
                }
                if (answerAnimator != null)
                    answerAnimator.cancel();

                // Ringing stops before the in-call layout replaces this one, and the voice starts
                // only once that screen is up.
                stopRinging();
                startCallUi(true);
                playVoice(context);
                return true;
            }
        });

        // The click path records exactly as the touch path: 0 seconds, with incoming rewritten to
        // rejected.
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onKillProcess(context);

                duration = 0;
                if (type == CallLog.Calls.INCOMING_TYPE) {
                    type = CallLog.Calls.REJECTED_TYPE;
                }

                saveCallRecord();

                finish();
                FCApplication.instance.releaseMainActivity();
                System.exit(0);
            }
        });

        // A click answers like the touch path, without cancelling the answer bounce.
        answerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopRinging();
                startCallUi(true);
                playVoice(context);
            }
        });

        statusText.setText(region);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // onResume starts the bounce again from the buttons' rest position.
        if (answerAnimator != null) {
            answerAnimator.end();
        }
        if (declineAnimator != null) {
            declineAnimator.end();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (answerButton != null) {
            // The current offset is the rest point; each 2000 ms cycle runs rest, +50 px, rest,
            // -50 px, rest.
            float locationY = answerButton.getTranslationY();
            ObjectAnimator answerBounce = ObjectAnimator.ofFloat(answerButton, "translationY", locationY, 50, locationY, -50, locationY);
            answerBounce.setDuration(2000).setRepeatCount(ObjectAnimator.INFINITE);
            answerBounce.setRepeatMode(ObjectAnimator.RESTART);

            answerAnimator = new AnimatorSet();
            // The 400 ms delay keeps the answer button out of step with the decline button.
            answerAnimator.play(answerBounce).after(400);
            answerAnimator.start();
        }

        if (declineButton != null) {
            float locationY = declineButton.getTranslationY();

            // Decline bounces the opposite way first: up 50 px, then down.
            declineAnimator = ObjectAnimator.ofFloat(declineButton, "translationY", locationY, -50, locationY, 50, locationY);
            declineAnimator.setDuration(2000).setRepeatCount(ObjectAnimator.INFINITE);
            declineAnimator.setRepeatMode(ObjectAnimator.RESTART);
            declineAnimator.start();

        }
    }
}
