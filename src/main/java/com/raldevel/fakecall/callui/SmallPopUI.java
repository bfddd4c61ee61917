/*
 * Shows a compact call screen in one layout whose views are bound once in onCreate and afterwards
 * only shown or hidden. The answer, hang-up and speaker buttons use shared listener classes given
 * this activity. stopPlayback sets the ringing state and startCallUi the connected one with a
 * running chronometer, while the choice between them is left to the inherited handleCallType,
 * called after all views are bound.
 */
package com.raldevel.fakecall.callui;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.raldevel.fakecall.R;

import unnamed.AnswerClickListener;
import unnamed.CallActivity;
import unnamed.HangupClickListener;
import unnamed.SpeakerClickListener;

public class SmallPopUI extends CallActivity {

    public Context context;


    public TextView nameText;
    public TextView statusText;
    public Chronometer timer;
    public ImageView hangupButton;
    public ImageView answerButton;
    public ImageView speakerButton;

    public boolean answerTapped = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_call_small_pop);


        // Views are bound before handleCallType below, since the state methods change their
        // visibility and would throw on null fields.
        timer = findViewById(R.id.chronometer);
        nameText = findViewById(R.id.name);
        statusText = findViewById(R.id.status);
        speakerButton = findViewById(R.id.btn_speaker);
        answerButton = findViewById(R.id.btn_answer);
        hangupButton = findViewById(R.id.btn_hangup);



        answerButton.setOnClickListener(new AnswerClickListener(this));
        hangupButton.setOnClickListener(new HangupClickListener(this));
        speakerButton.setOnClickListener(new SpeakerClickListener(this));

        nameText.setText(name);
        statusText.setText(region);

        handleCallType();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//透明状态栏
    }

    /**
     * In the connected state the status line gives way to the chronometer, which restarts from
     * zero; bConnect is not read.
     */
    @Override
    public void startCallUi(boolean bConnect) {
        answerButton.setVisibility(View.VISIBLE);
        hangupButton.setVisibility(View.GONE);
        speakerButton.setVisibility(View.VISIBLE);
        nameText.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.GONE);
        timer.setBase(SystemClock.elapsedRealtime());
        timer.start();
        timer.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshCallUi() {
        // Always enters the connected state.
        startCallUi(true);
    }

    /**
     * Ringing state: answer and hang-up shown, speaker and chronometer hidden, name and status
     * line shown.
     */
    @Override
    public void stopPlayback() {
        answerButton.setVisibility(View.VISIBLE);
        hangupButton.setVisibility(View.VISIBLE);
        speakerButton.setVisibility(View.GONE);
        timer.setVisibility(View.GONE);
        nameText.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
