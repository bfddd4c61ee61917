/*
 * Shows a simulated call screen in two layouts: an incoming screen whose answer and decline
 * buttons bounce, and an in-call screen whose chronometer runs only when startCallUi gets true.
 * onCreate defers to the inherited handleCallType; stopPlayback builds the incoming screen, and
 * answering stops ringing, calls startCallUi(true) and plays the voice. Every way out sets
 * duration and type in inherited fields, calls saveCallRecord, finishes and ends the process.
 * Durations here come from the wall clock minus the inherited startTime, not from the chronometer
 * text.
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

public class MiuiV7Call extends CallActivity {
    public TextView nameText;
    public TextView statusText;
    public Chronometer timer;
    public ImageButton hangupButton;
    public TextView numberText;

    public ImageButton answerButton;
    public ImageButton declineButton;

    /**
     * Bounce animators are created in onResume; the touch handlers cancel them and onPause ends
     * them.
     */
    public ObjectAnimator declineAnimator;
    public AnimatorSet answerAnimator;

    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        setContentView(R.layout.activity_call_miui);
        // View fields stay null until a screen binds them, which is why onResume checks the
        // buttons for null.
        handleCallType();
    }

    /**
     * Builds the in-call screen and rebinds its view fields. bConnect only decides the
     * chronometer: true resets it to zero, starts and shows it; false hides it without starting
     * it.
     */
    @Override
    public void startCallUi(final boolean bConnect) {
        setContentView(R.layout.activity_miui7);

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

                // The cast applies before the division: milliseconds since startTime become an int
                // and are then divided by 1000, so 65400 ms gives 65 seconds.
                duration = (int) (System.currentTimeMillis() - startTime) / 1000;
                // When the call is outgoing and connected is false, the call is saved with duration 0.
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

        if (bConnect) {
            timer.setBase(SystemClock.elapsedRealtime());
            timer.start();
            timer.setVisibility(View.VISIBLE);
        } else {
            timer.setVisibility(View.GONE);
        }
        // The status line shows region on both screens.
        statusText.setText(region);

    }

    /**
     * Answering by this path always starts and shows the chronometer.
     */
    @Override
    public void refreshCallUi() {
        startCallUi(true);
    }

    /**
     * Builds the incoming screen and wires its buttons; startCallUi later replaces this layout
     * without rebinding answerButton or declineButton.
     */
    @Override
    public void stopPlayback() {
        setContentView(R.layout.activity_miui7_incoming);
        nameText = findViewById(R.id.name);
        numberText = findViewById(R.id.miui7_phone_number);
        statusText = findViewById(R.id.miui7_status);
        answerButton = findViewById(R.id.miui7_answer_button);
        declineButton = findViewById(R.id.miui7_decline_button);
        nameText.setText(name);
        numberText.setText(phoneNumber);

        // The touch handler consumes the first touch event and saves it as rejected with duration 0,
        // whatever the current type is.
        declineButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (declineAnimator != null) {
                    declineAnimator.cancel();
                }

                MobclickAgent.onKillProcess(context);

                duration = 0;
                type = CallLog.Calls.REJECTED_TYPE;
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
                if (answerAnimator != null) {
                    answerAnimator.cancel();
                }

                // Ringing stops before the in-call layout replaces this one, and the voice starts
                // only once that screen is up.
                stopRinging();
                startCallUi(true);
                playVoice(context);
                return true;
            }
        });

        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onKillProcess(context);

                // Decline by click stores the elapsed whole seconds since startTime. Only incoming
                // is rewritten to rejected, and every other type is saved unchanged.
                duration = (int) (System.currentTimeMillis() - startTime) / 1000;
                // Example: incoming after 12 s is saved as rejected with 12; outgoing after 12 s
                // stays outgoing with 12.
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
            // -50 px, rest, so from 0 it goes 0, 50, 0, -50, 0.
            float locationY = answerButton.getTranslationY();
            ObjectAnimator answerBounce = ObjectAnimator.ofFloat(answerButton, "translationY", locationY, 50, locationY, -50,
                    locationY);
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
