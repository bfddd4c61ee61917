/*
 * Shows a simulated call screen in two layouts: an incoming screen with bouncing answer and
 * decline buttons, and an in-call screen with a running chronometer and a hang-up button. onCreate
 * defers to the inherited handleCallType, while stopPlayback builds the incoming screen and
 * refreshCallUi the in-call one, each rebinding the view fields it uses. Every path that ends the
 * call sets the inherited duration and type, calls saveCallRecord, then finishes and exits the
 * process.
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

public class MiuiV6Call extends CallActivity {
    public TextView nameText;
    public TextView statusText;
    public Chronometer timer;
    public ImageButton hangupButton;
    public ImageButton answerButton;
    public ImageButton declineButton;
    /**
     * Looping bounce on declineButton, made in onResume; the decline touch handler cancels it and
     * onPause ends it.
     */
    public ObjectAnimator declineAnimator;
    public AnimatorSet answerAnimator;
    public TextView numberText;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_call_miui);

        // The view fields stay null until stopPlayback or refreshCallUi binds them, which is why
        // onResume checks the buttons for null.
        handleCallType();
    }

    @Override
    public void refreshCallUi() {
        // Replaces the whole view tree; answerButton and declineButton are not rebound here and
        // keep pointing at the incoming screen's views.
        setContentView(R.layout.activity_miui6);
        nameText = findViewById(R.id.name);
        numberText = findViewById(R.id.miui6_phone_number);
        statusText = findViewById(R.id.miui6_status);
        timer = findViewById(R.id.chronometer);
        hangupButton = findViewById(R.id.miui6_hangup_button);
        nameText.setText(name);
        numberText.setText(phoneNumber);
        hangupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onKillProcess(context);

                // Duration is read back from the text the chronometer shows, so it counts from
                // when this screen was built.
                duration = FakeCallUtils.parseDurationSeconds(timer.getText().toString());
                type = CallLog.Calls.INCOMING_TYPE;
                saveCallRecord();

                // Ringing stops and the UI thread then sleeps 300 ms before the activity finishes.
                stopRinging();
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                finish();
                // After releaseMainActivity the whole process ends, so no code after this handler
                // runs.
                FCApplication.instance.releaseMainActivity();
                System.exit(0);
            }
        });
        timer.setBase(SystemClock.elapsedRealtime());
        timer.start();

        statusText.setText(region);
    }

    @Override
    public void stopPlayback() {
        // Builds the incoming screen, replacing any layout shown before and rebinding each view
        // field it uses.
        setContentView(R.layout.activity_miui6_incoming);
        nameText = findViewById(R.id.name);
        numberText = findViewById(R.id.miui6_phone_number);
        statusText = findViewById(R.id.miui6_status);
        answerButton = findViewById(R.id.miui6_answer_button);
        declineButton = findViewById(R.id.miui6_decline_button);
        nameText.setText(name);
        numberText.setText(phoneNumber);

        declineButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true from the touch listener means the first touch event ends the
                // call, always with duration 0 as rejected.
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
                refreshCallUi();
                playVoice(context);

                return true;
            }
        });

        // A decline that arrives as a click records a missed call of 0 seconds, unlike the touch
        // path, which records rejected.
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onKillProcess(context);

                duration = 0;
                type = CallLog.Calls.MISSED_TYPE;
                saveCallRecord();

                finish();
                FCApplication.instance.releaseMainActivity();
                System.exit(0);
            }
        });

        // A click answers the same way as the touch path but without cancelling the bounce.
        answerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopRinging();
                refreshCallUi();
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
            // The current offset is the rest point; each 2000 ms cycle moves rest, +50 px, rest,
            // -50 px, rest, so from 0 it runs 0, 50, 0, -50, 0.
            float locationY = answerButton.getTranslationY();
            ObjectAnimator answerBounce = ObjectAnimator.ofFloat(answerButton, "translationY", locationY, 50, locationY, -50,
                    locationY);
            answerBounce.setDuration(2000).setRepeatCount(ObjectAnimator.INFINITE);
            answerBounce.setRepeatMode(ObjectAnimator.RESTART);

            answerAnimator = new AnimatorSet();
            // The 400 ms delay puts the answer button out of step with the decline button.
            answerAnimator.play(answerBounce).after(400);
            answerAnimator.start();
        }

        if (declineButton != null) {
            float locationY = declineButton.getTranslationY();

            // Decline moves the opposite way first: up 50 px, then down 50 px.
            declineAnimator = ObjectAnimator.ofFloat(declineButton, "translationY", locationY, -50, locationY, 50, locationY);
            declineAnimator.setDuration(2000).setRepeatCount(ObjectAnimator.INFINITE);
            declineAnimator.setRepeatMode(ObjectAnimator.RESTART);
            declineAnimator.start();

        }

    }
}
