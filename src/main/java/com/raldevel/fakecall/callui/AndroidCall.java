/*
 * Shows a simulated call screen that switches between a ringing state and a talking state by
 * changing the visibility of three sections of one layout. onCreate binds the views and fills in
 * the supplier, name and number from CallActivity fields. It also calls handleCallType and hands
 * this activity to the listener classes on two slide handles and two buttons. stopPlayback shows
 * the ringing state. startCallUi shows the talking state and, when connected, starts the timer
 * from zero.
 */
package com.raldevel.fakecall.callui;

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
import unnamed.CallToggleListener;
import unnamed.ExitClickListener;
import unnamed.LeftSlideListener;
import unnamed.RightSlideListener;
import unnamed.AndroidSlideTouchListener;

public class AndroidCall extends CallActivity {
	public TextView avatarView;
	public TextView subtitleView;
	public TextView supplierView;
	public SlideView leftSlideView;
	public SlideView rightSlideView;
	public Chronometer callTimer;
	public boolean speakerOn = false;

	public View answerLayout;
	public View incomingLayout;
	public View inCallLayout;
	public ImageButton endCallButton;
	public ImageButton loudspeakerButton;
	public Context context;

	@Override
	public void startCallUi(boolean bConnect) {
		// Both branches show answerLayout and inCallLayout and hide incomingLayout, so the ringing
		// controls disappear whether or not the call connected; only the timer depends on
		// bConnect.
		answerLayout.setVisibility(View.VISIBLE);
		incomingLayout.setVisibility(View.GONE);
		inCallLayout.setVisibility(View.VISIBLE);

		if (bConnect) {
			callTimer.setVisibility(View.VISIBLE);
			// Basing the chronometer on the current elapsed-realtime makes it count from 00:00, so
			// each call to this method restarts the count.
			callTimer.setBase(SystemClock.elapsedRealtime());
			callTimer.start();
		} else {
			callTimer.setVisibility(View.GONE);
		}
	}

	@Override
	public void stopPlayback() {
		answerLayout.setVisibility(View.GONE);
		incomingLayout.setVisibility(View.VISIBLE);
		inCallLayout.setVisibility(View.GONE);
		// This label only stays while the chronometer is stopped, because a running chronometer
		// rewrites its own text on each tick.
		callTimer.setText(R.string.call_incoming);
	}

	/**
	 * Has no effect in this screen, so a refresh keeps whatever state is showing.
	 */
	@Override
	public void refreshCallUi() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Holds the activity itself, which the handle views created below need as their Context.
		context = this;

		setContentView(R.layout.activity_android_call);
		this.avatarView = findViewById(R.id.avatar);
		this.subtitleView = findViewById(R.id.subtitle);
		this.supplierView = findViewById(R.id.name);
		TextView numberView = findViewById(R.id.action_bar_number);
		leftSlideView = findViewById(R.id.slide_image);
		rightSlideView = findViewById(R.id.slide_answer);
		callTimer = findViewById(R.id.call_timer);
		answerLayout = findViewById(R.id.answer_layout);
		incomingLayout = findViewById(R.id.incoming_layout);
		inCallLayout = findViewById(R.id.in_call_layout);
		// The ids and field names cross: endCallButton takes the speaker_toggle view and
		// loudspeakerButton the hang_up_button view. The listeners attached at the end follow the
		// fields, not the ids.
		endCallButton = findViewById(R.id.speaker_toggle);
		loudspeakerButton = findViewById(R.id.hang_up_button);

		ImageView leftHandle = new ImageView(context);
		leftHandle.setBackgroundResource(R.drawable.shadow);
		leftSlideView.setContentView(leftHandle);

		ImageView rightHandle = new ImageView(context);
		rightHandle.setBackgroundResource(R.drawable.handle);
		rightSlideView.setContentView(rightHandle);

		// supplier, name and phoneNumber are fields inherited from CallActivity and are shown as
		// they stand after super.onCreate.
		supplierView.setText(supplier);
		handleCallType();
		avatarView.setText(name);
		subtitleView.setText(phoneNumber);
		// The right handle slides toward the left and the left handle toward the right. Each gets
		// its own touch-listener instance and a side-specific slide listener, all built with this
		// activity.
		rightSlideView.setSlideLeft(true);
		rightSlideView.setOnTouchListener(new AndroidSlideTouchListener(this));
		rightSlideView.setOnSlideListener(new RightSlideListener(this));
		leftSlideView.setSlideRight(true);
		leftSlideView.setOnTouchListener(new AndroidSlideTouchListener(this));
		leftSlideView.setOnSlideListener(new LeftSlideListener(this));

		endCallButton.setOnClickListener(new ExitClickListener(this));
		loudspeakerButton.setOnClickListener(new CallToggleListener(this));
	}

	@Override
	public void onPause() {
		super.onPause();
		// Analytics session tracking is paired per activity: onPause here and onResume below.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

	}
}
