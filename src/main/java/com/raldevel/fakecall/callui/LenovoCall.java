/*
 * Shows a simulated call screen in one layout, switching between ringing and talking by toggling
 * three sections. onCreate binds the views, fills the region, supplier, name and number, calls
 * handleCallType, and wires one two-way slide handle and two buttons to listener classes that
 * receive this activity. While the activity is resumed, an endless animation swings the handle
 * sideways. onPause ends that animation, and the next onResume builds a new one.
 */
package com.raldevel.fakecall.callui;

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
import unnamed.LenovoHangUpClickListener;
import unnamed.LenovoSlideListener;
import unnamed.LenovoSpeakerClickListener;
import unnamed.LenovoSlideTouchListener;

public class LenovoCall extends CallActivity {
	public TextView avatarView;
	public TextView subtitleView;
	public TextView supplierView;
	public TextView regionView;
	public SlideView slideView;
	public Chronometer callTimer;
	/**
	 * Created in onResume and ended in onPause; null until the first resume.
	 */
	public ObjectAnimator translationAnimator;
	public boolean speakerOn = false;

	public View answerLayout;
	public View incomingLayout;
	public View inCallLayout;
	public ImageButton speakerButton;
	public ImageButton hangUpButton;
	public Context context;

	@Override
	public void startCallUi(boolean bConnect) {
		answerLayout.setVisibility(View.VISIBLE);
		incomingLayout.setVisibility(View.GONE);
		inCallLayout.setVisibility(View.VISIBLE);

		// Only the timer depends on bConnect; the sections switch in both cases, and the base is
		// reset so the count starts at 00:00.
		if (bConnect) {
			callTimer.setVisibility(View.VISIBLE);
			callTimer.setBase(SystemClock.elapsedRealtime());
			callTimer.start();
		} else {
			callTimer.setVisibility(View.GONE);
		}
	}

	@Override
	public void refreshCallUi() {
		startCallUi(true);
	}

	@Override
	public void stopPlayback() {
		answerLayout.setVisibility(View.GONE);
		incomingLayout.setVisibility(View.VISIBLE);
		inCallLayout.setVisibility(View.GONE);
		// The label stays only while the chronometer is not running; a running one rewrites its
		// text on each tick.
		callTimer.setText(R.string.call_incoming);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.context = this;
		setContentView(R.layout.activity_callson);
		getIntent();
		this.avatarView = findViewById(R.id.avatar);
		this.subtitleView = findViewById(R.id.subtitle);
		this.supplierView = findViewById(R.id.name);
		this.regionView = findViewById(R.id.action_bar_number);
		this.slideView = findViewById(R.id.slide_image);
		this.callTimer = findViewById(R.id.call_timer);
		this.answerLayout = findViewById(R.id.answer_layout);
		this.incomingLayout = findViewById(R.id.incoming_layout);
		this.inCallLayout = findViewById(R.id.in_call_layout);
		// hangUpButton takes the speaker_toggle view and speakerButton the call_toggle view; the
		// listeners below follow the fields.
		this.hangUpButton = findViewById(R.id.speaker_toggle);
		this.speakerButton = findViewById(R.id.call_toggle);

		ImageView handle = new ImageView(this.context);
		handle.setBackgroundResource(R.drawable.bg_slide);
		this.slideView.setContentView(handle);

		this.regionView.setText(this.region);
		this.supplierView.setText(this.supplier);
		handleCallType();
		this.avatarView.setText(this.name);
		this.subtitleView.setText(this.phoneNumber);
		// A single handle slides both left and right, and LenovoSlideListener receives the
		// outcome.
		this.slideView.setSlideLeftRight(true);
		this.slideView.setOnTouchListener(new LenovoSlideTouchListener(this));
		this.slideView.setOnSlideListener(new LenovoSlideListener(this));

		this.hangUpButton.setOnClickListener(new LenovoHangUpClickListener(this));
		this.speakerButton
				.setOnClickListener(new LenovoSpeakerClickListener(this));
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// onResume starts the swing again.
		if (translationAnimator != null) {
			// end() jumps to the final keyframe, which equals the start value, so the handle is
			// left where the swing began.
			translationAnimator.end();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

		if (this.slideView != null) {
			float oriPos = this.slideView.getTranslationY();
			// Keyframes move the handle 50 px to one side, back, 50 px to the other side and back,
			// over 2000 ms, restarting forever. Each resume builds a new animator and replaces the
			// field.
			translationAnimator = ObjectAnimator.ofFloat(this.slideView,
					"translationX", new float[] { oriPos, 50, oriPos, -50,
							oriPos });
			translationAnimator.setDuration(2000);
			translationAnimator.setRepeatMode(ObjectAnimator.RESTART);
			translationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
			translationAnimator.start();

		}
	}

}
