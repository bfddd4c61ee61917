/*
 * Binds the WeChat-style voice-call layout and flips between its invite and in-call panels through
 * the CallActivity overrides. Answering is a plain button here, using the same LeftSlideListener
 * class as the slide screens. Speaker state lives in speakerOn and is updated on each tap.
 */
package com.raldevel.fakecall.callui;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.TextView;

import com.raldevel.fakecall.R;

import unnamed.CallActionListener;
import unnamed.CallActivity;
import unnamed.HangupClickListener;
import unnamed.LeftSlideListener;

/**
 * WeChat voice-call screen: the caller's name, "invites you to a voice call", reject and
 * receive; in the call a timer with hang-up and speaker.
 */
public class WeChatCall extends CallActivity {
	public TextView nameView;
	public TextView tipsView;
	public Chronometer callTimer;
	public View incomingLayout;
	public View inCallLayout;
	public ImageButton rejectButton, receiveButton, endButton, speakerButton;
	public boolean speakerOn = false;

	/**
	 * With bConnect true, the tip line is hidden and the timer starts from zero. With false, the
	 * tip shows a waiting message and the timer is hidden.
	 */
	@Override
	public void startCallUi(boolean bConnect) {
		incomingLayout.setVisibility(View.GONE);
		inCallLayout.setVisibility(View.VISIBLE);
		if (bConnect) {
			tipsView.setVisibility(View.GONE);
			callTimer.setBase(SystemClock.elapsedRealtime());
			callTimer.start();
			callTimer.setVisibility(View.VISIBLE);
		} else {
			tipsView.setText(R.string.wechat_waiting);
			callTimer.setVisibility(View.GONE);
		}
	}

	@Override
	public void refreshCallUi() {
		startCallUi(true);
	}

	/**
	 * Returns to the incoming panel with the invite text and no timer.
	 */
	@Override
	public void stopPlayback() {
		incomingLayout.setVisibility(View.VISIBLE);
		inCallLayout.setVisibility(View.GONE);
		callTimer.setVisibility(View.GONE);
		tipsView.setText(R.string.wechat_invite);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wechat_call);
		nameView = findViewById(R.id.name);
		tipsView = findViewById(R.id.wechat_tips);
		callTimer = findViewById(R.id.call_timer);
		incomingLayout = findViewById(R.id.incoming_layout);
		inCallLayout = findViewById(R.id.in_call_layout);
		rejectButton = findViewById(R.id.wechat_reject);
		receiveButton = findViewById(R.id.wechat_receive);
		endButton = findViewById(R.id.wechat_end_call);
		speakerButton = findViewById(R.id.wechat_speaker);
		// An empty or null name falls back to the phone number.
		nameView.setText(TextUtils.isEmpty(name) ? phoneNumber : name);
		handleCallType();
		rejectButton.setOnClickListener(new HangupClickListener(this));
		receiveButton.setOnClickListener(new LeftSlideListener(this));
		endButton.setOnClickListener(new HangupClickListener(this, callTimer));
		// One helper serves the whole screen; it is final so the click listener below can capture
		// it.
		final CallActionListener actions = new CallActionListener(this);
		speakerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// toggleSpeaker gets the current state and both icons, and its result becomes
				// speakerOn for the next tap.
				speakerOn = actions.toggleSpeaker(v, speakerOn, R.drawable.wechat_speaker_off, R.drawable.wechat_speaker_on);
			}
		});
	}
}
