/*
 * Shows a simulated call screen in one layout, switching between a ringing section and a talking
 * section. onCreate binds the views, fills the region, name and number, calls handleCallType, and
 * wires one two-way slide handle and two buttons to listener classes that receive this activity.
 * refreshCallUi shows the talking section and starts the timer from zero, and stopPlayback shows
 * the ringing section. While the activity is resumed, the handle pulses in size and transparency.
 */
package com.raldevel.fakecall.callui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.raldevel.fakecall.R;
import com.raldevel.fakecall.View.SlideView;

import unnamed.CallActivity;
import unnamed.CallTouchListener;
import unnamed.MiuiHangUpClickListener;
import unnamed.MiuiSlideListener;
import unnamed.MiuiSpeakerClickListener;

public class MiuiCall extends CallActivity {

	public View answerLayout;
	public View incomingLayout;
	public TextView avatarView;
	public TextView subtitleView;
	public TextView regionView;
	public SlideView slideView;
	public Chronometer callTimer;
	public boolean speakerOn = false;

	public ImageButton hangUpButton, speakerButton;
	/**
	 * Built on each onResume and ended in onPause; null until the first resume.
	 */
	public AnimatorSet pulseSet;
	public Context context;

	@Override
	public void refreshCallUi() {
		answerLayout.setVisibility(View.VISIBLE);
		incomingLayout.setVisibility(View.GONE);
		// Resetting the base makes the timer count from 00:00 on each refresh.
		callTimer.setBase(SystemClock.elapsedRealtime());
		callTimer.start();
	}

	@Override
	public void stopPlayback() {
		answerLayout.setVisibility(View.GONE);
		incomingLayout.setVisibility(View.VISIBLE);
		// The label stays only while the chronometer is not running; a running one rewrites its
		// text on each tick.
		callTimer.setText(R.string.call_incoming);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.context = this;
		setContentView(R.layout.activity_miui_call);
		getIntent();
		this.avatarView = findViewById(R.id.avatar);
		this.subtitleView = findViewById(R.id.subtitle);
		this.regionView = findViewById(R.id.location);
		this.slideView = findViewById(R.id.slide_image);
		this.callTimer = findViewById(R.id.call_timer);
		this.answerLayout = findViewById(R.id.answer_layout);
		this.incomingLayout = findViewById(R.id.incoming_layout);
		// hangUpButton takes the speaker_toggle view and speakerButton the hang_up_button view;
		// the listeners below follow the fields.
		this.hangUpButton = findViewById(R.id.speaker_toggle);
		this.speakerButton = findViewById(R.id.hang_up_button);

		ImageView handle = new ImageView(this.context);
		handle.setBackgroundResource(R.drawable.bg_miui);
		this.slideView.setContentView(handle);

		this.regionView.setText(this.region);
		handleCallType();
		this.avatarView.setText(this.name);
		this.subtitleView.setText(this.phoneNumber);

		// A single handle slides both left and right, and MiuiSlideListener receives the outcome.
		this.slideView.setSlideLeftRight(true);
		this.slideView.setOnTouchListener(new CallTouchListener(this));
		this.slideView.setOnSlideListener(new MiuiSlideListener(this));

		this.hangUpButton.setOnClickListener(new MiuiHangUpClickListener(this));
		this.speakerButton
				.setOnClickListener(new MiuiSpeakerClickListener(this));
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// onResume starts the pulse again.
		if (pulseSet != null) {
			// end() jumps every animator in the set to its final keyframe, which is 1.0 for scale
			// and alpha, so the handle returns to normal size and full opacity.
			pulseSet.end();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

		if (this.slideView != null) {
			View view = this.slideView.getContentView();
			// Without content in the slide view there is nothing to pulse, so no set is built and
			// pulseSet keeps its previous value.
			if (view == null)
				return;

			// Scale grows to 1.3 times and back, and alpha dips to 0.7 and back.
			ObjectAnimator pulseAnimatorY = ObjectAnimator.ofFloat(view,
					"scaleY", new float[] { 1.0f, 1.3f, 1.0f });
			pulseAnimatorY.setRepeatCount(ObjectAnimator.INFINITE);
			pulseAnimatorY.setRepeatMode(ObjectAnimator.RESTART);

			ObjectAnimator pulseAnimatorX = ObjectAnimator.ofFloat(view,
					"scaleX", new float[] { 1.0f, 1.3f, 1.0f });
			pulseAnimatorX.setRepeatCount(ObjectAnimator.INFINITE);
			pulseAnimatorX.setRepeatMode(ObjectAnimator.RESTART);

			ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view,
					"alpha", new float[] { 1.0f, 0.7f, 1.0f });
			alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
			alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);

			pulseSet = new AnimatorSet();
			// The three animators start together, and setDuration on the set gives each of them
			// 2000 ms per cycle.
			pulseSet.play(alphaAnimator).with(pulseAnimatorX).with(pulseAnimatorY);
			pulseSet.setDuration(2000);
			pulseSet.start();
		}
	}
}
